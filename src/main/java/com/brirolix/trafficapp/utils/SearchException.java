/*
 * Search failure that carries a SearchState as its code, so callers can tell search failure kinds
 * apart.
 */
package com.brirolix.trafficapp.utils;

public class SearchException extends TrafficException {
    private final SearchState errorCode;

    public SearchException(SearchState code, String message) {
        this(code, message, null);
    }

    public SearchState getErrorCode() {
        return errorCode;
    }

    public SearchException(SearchState code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
    }
}
