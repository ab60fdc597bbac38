/*
 * Failure kinds carried in ApiException; FeedbackSender retries only on RATE_LIMITED and reports
 * the rest.
 */
package com.brirolix.trafficapp.utils;

public enum ErrorCode {
    UNAUTHORIZED,
    INVALID_REFRESH_TOKEN,
    INVALID_APP_CHECK_TOKEN,
    INVALID_CONTEXT,
    APP_CHECK_FAILED,
    APP_CHECK_CANCELLED,
    ENCRYPTION_ERROR,
    DECRYPTION_ERROR,
    RATE_LIMITED,
    BAD_REQUEST,
    TIMEOUT,
    ERROR
}
