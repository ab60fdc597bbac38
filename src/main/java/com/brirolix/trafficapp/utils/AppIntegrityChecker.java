/*
 * Requests a Play Integrity token and hands the result to a ResultCallbacks: the token string on
 * success, or an ApiException on failure or cancellation. Each outcome also logs an analytics
 * event. On failure, the error code from an IntegrityServiceException, or 0 for any other
 * exception, is sent to analytics, and getErrorMessageRes turns it into a string resource for the
 * exception message.
 */
package com.brirolix.trafficapp.utils;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityServiceException;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.SingleEntryMap;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

public abstract class AppIntegrityChecker {
    public static void checkAppIntegrity(Context context, ResultCallbacks callback) {
        // The nonce from CryptoUtils.generateRandomKey is sent with the request, and Play
        // Integrity binds it into the returned token.
        String requestHash = CryptoUtils.generateRandomKey();
        // Google Cloud project number
        long cloudProjectId = 0L;

        // The listeners run asynchronously, and only one of success, failure or cancel fires for
        // the task, so the callback is notified once per call.
        IntegrityManagerFactory.create(context.getApplicationContext())
                .requestIntegrityToken(com.google.android.play.core.integrity.IntegrityTokenRequest.builder()
                        .setCloudProjectNumber(cloudProjectId)
                        .setNonce(requestHash)
                        .build())
                .addOnSuccessListener(result -> {
                    Analytics.logEvent(context, "app_check_success");
                    callback.notifySuccess(result.token());
                })
                .addOnFailureListener(exception -> {
                    IntegrityErrorInfo errorInfo = buildErrorInfo(context, exception);
                    // The code goes to analytics as a string because logEventWithParams casts
                    // every map value to String.
                    Analytics.logEventWithParams(context,
                            "app_check_failure",
                            SingleEntryMap.of("error_code", String.valueOf(errorInfo.errorCode)));
                    callback.notifyFailure(
                            new ApiException(ErrorCode.APP_CHECK_FAILED, errorInfo.message, exception));
                })
                .addOnCanceledListener(() -> {
                    Analytics.logEvent(context, "app_check_cancel");
                    callback.notifyFailure(new ApiException(ErrorCode.APP_CHECK_CANCELLED));
                });
    }

    /**
     * Only IntegrityServiceException carries a code; a plain IOException, for example, keeps code
     * 0, which falls to the default unknown-error message.
     */
    private static IntegrityErrorInfo buildErrorInfo(Context context, Exception exception) {
        int errorCode = 0;
        if (exception instanceof IntegrityServiceException) {
            IntegrityServiceException e = (IntegrityServiceException) exception;
            errorCode = e.getErrorCode();
        }
        String message = context.getString(getErrorMessageRes(errorCode));
        return new IntegrityErrorInfo(errorCode, message);
    }

    // Maps a Play Integrity error code to a user-facing message
    private static int getErrorMessageRes(int errorCode) {
        int errorMessage;
        // Several codes share one message: -15 and -6 both map to the play service text, and -14,
        // -9, -2 and -1 map to the play store text. Any unlisted code, including 0, gets the
        // unknown text.
        switch (errorCode) {
            case -15:
                errorMessage = R.string.integrity_error_play_service;
                break;
            case -14:
            case -9:
                errorMessage = R.string.integrity_error_play_store;
                break;
            case -6:
                errorMessage = R.string.integrity_error_play_service;
                break;
            case -4:
                errorMessage = R.string.integrity_error_account_missing;
                break;
            case -2:
            case -1:
                errorMessage = R.string.integrity_error_play_store;
                break;
            default:
                errorMessage = R.string.integrity_error_unknown;
                break;
        }
        return errorMessage;
    }

    /**
     * Carries the numeric code for analytics together with the resolved message for the
     * ApiException.
     */
    private static class IntegrityErrorInfo {
        int errorCode;
        String message;

        IntegrityErrorInfo(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }
    }
}
