/*
 * States reported as progress during a search, with a lenient parser from names.
 */
package com.brirolix.trafficapp.utils;

public enum SearchState {
    SUCCESS,
    INITIALIZING,
    SEARCHING,
    PARSING,
    PARSE_ERROR,
    ERROR,
    CONNECTION_ERROR,
    CAPTCHA_ERROR,
    NO_RECORD_ERROR,
    MULTI_RECORD_ERROR,
    APP_ERROR,
    CAPTCHA_REQUIRED,
    CAPTCHA_LOADING,
    RESET;

    /**
     * Exact, case-sensitive name lookup; null input or an unknown name such as "searching" returns
     * null instead of throwing.
     */
    public static SearchState fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            return valueOf(value);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
