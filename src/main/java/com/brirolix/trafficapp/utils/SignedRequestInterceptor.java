/*
 * OkHttp interceptor that adds a User-Agent and a signed bearer Authorization header to every
 * request. The token comes from the supplier on each request. buildSignedToken pairs it with a
 * millisecond timestamp nonce in JSON, and the injected signer turns that into a signature string.
 */
package com.brirolix.trafficapp.utils;

import android.os.Build;

import androidx.arch.core.util.Function;
import androidx.core.util.Supplier;

import com.google.gson.Gson;
import com.brirolix.trafficapp.DualEntryMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignedRequestInterceptor implements Interceptor {

    private static final Gson gson = new Gson();
    /**
     * Formatted once at class load from the Android release and device model plus fixed strings.
     */
    private static final String USER_AGENT = String.format("TrafficApp/%s (Android %s; %s) %s/%s", "7.14.2",
            Build.VERSION.RELEASE,
            Build.MODEL,
            "com.example.trafficapp",
            Integer.valueOf(92));

    private final Function<String, String> signer;
    private final Supplier<String> tokenProvider;

    public SignedRequestInterceptor(Supplier<String> tokenProvider, Function<String, String> signer) {
        this.tokenProvider = tokenProvider;
        this.signer = signer;
    }

    // Signs a JSON payload holding the token and a timestamp nonce
    private String buildSignedToken(String accessToken) {
        String nonce = String.valueOf(System.currentTimeMillis());
        Map payload = DualEntryMap.of("token", accessToken, "nonce", nonce);
        return signer.apply(gson.toJson(payload));
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        String accessToken = tokenProvider.get();

        Request signedRequest = original.newBuilder()
                .addHeader("User-Agent", USER_AGENT)
                .addHeader("Authorization", "Bearer " + accessToken + "." + buildSignedToken(accessToken))
                .build();

        return chain.proceed(signedRequest);
    }
}
