// Stand-in for the Google Mobile Ads SDK's LoadAdError: the code and message of a failed load.
package com.google.android.gms.ads;

import java.util.Locale;

/**
 * There is no getCode or getMessage, unlike the SDK's class.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "{ \"Code\": %d, \"Message\": \"%s\", \"Domain\": \"%s\" }",
                code, message, "com.google.android.gms.ads");
    }
}
