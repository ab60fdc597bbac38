/*
 * A blocking unit of work that returns its outcome or error as a TaskResult.
 */
package com.brirolix.trafficapp.utils.tasks;

public interface SearchTask {
    TaskResult call();
}
