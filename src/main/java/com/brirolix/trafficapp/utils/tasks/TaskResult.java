/*
 * Carries either a value or an error, and consumers check getError first.
 */
package com.brirolix.trafficapp.utils.tasks;

import com.brirolix.trafficapp.utils.TrafficException;

public class TaskResult {
    public TaskResult(Object value) {
        this.value = value;
    }

    /**
     * Overload resolution uses the static type, so only an argument declared as TrafficException
     * or a subtype lands here; anything else is stored as the value.
     */
    public TaskResult(TrafficException error) {
        this.error = error;
    }

    private TrafficException error;
    private Object value;

    public TrafficException getError() {
        return error;
    }

    public Object getValue() {
        return value;
    }
}
