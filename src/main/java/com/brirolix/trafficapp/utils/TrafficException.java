/*
 * Unchecked base exception shared by the API and search failures, so neither needs a throws
 * clause.
 */
package com.brirolix.trafficapp.utils;

public class TrafficException extends RuntimeException {
    public TrafficException(String message, Throwable cause) {
        super(message, cause);
    }
}
