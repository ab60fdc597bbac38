/*
 * Defines the unchecked exception for backend API failures, carrying an ErrorCode so callers can
 * branch on the failure kind instead of on the message.
 */
package com.brirolix.trafficapp.utils;

public class ApiException extends TrafficException {
    private final ErrorCode errorCode;

    public ApiException(ErrorCode code) {
        this(code, null, null);
    }

    public ApiException(ErrorCode code, String message) {
        this(code, message, null);
    }

    public ApiException(ErrorCode code, Throwable cause) {
        this(code, null, cause);
    }

    /**
     * Every other constructor delegates here, passing null for whichever of message or cause it
     * lacks.
     */
    public ApiException(ErrorCode code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
