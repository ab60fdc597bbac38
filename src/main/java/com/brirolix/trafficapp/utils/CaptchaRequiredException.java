/*
 * Search failure raised when a captcha blocks the search; it has a null SearchState and a null
 * message.
 */
package com.brirolix.trafficapp.utils;

public class CaptchaRequiredException extends SearchException {
    protected CaptchaRequiredException() {
        super(null, null);
    }
}
