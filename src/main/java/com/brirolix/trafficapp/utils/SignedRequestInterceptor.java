package com.brirolix.trafficapp.utils;

import android.os.Build;

import com.google.gson.Gson;
import com.brirolix.trafficapp.DualEntryMap;

import java.util.Map;

import n0.i_2;

import se.d0_2;
import se.f0_2;
import se.z_2;

public class SignedRequestInterceptor implements z_2 {

    private static final Gson gson = new Gson();
    /**
     * Built once per process from fixed values and device build info, then sent on every request.
     */
    private static final String USER_AGENT = String.format("TrafficApp/%s (Android %s; %s) %s/%s", "7.14.2",
            Build.VERSION.RELEASE,
            Build.MODEL,
            "com.example.trafficapp",
            Integer.valueOf(92));

    private final o.a_2 signer;
    private final i_2 tokenProvider;

    public SignedRequestInterceptor(i_2 tokenProvider, o.a_2 signer) {
        this.tokenProvider = tokenProvider;
        this.signer = signer;
    }

    // Signs a JSON payload holding the token and a timestamp nonce
    private String buildSignedToken(String accessToken) {
        // The current time in milliseconds serves as the nonce, so the signed payload changes over
        // time.
        String nonce = String.valueOf(System.currentTimeMillis());
        Map header = DualEntryMap.of("token", accessToken, "nonce", nonce);
        return (String) signer.apply(gson.t(header));
    }


    @Override
    public f0_2 a(z_2.a_2 chain) {
        d0_2 original = chain.b();

        // A token is fetched for every request. The header takes the form "Bearer <token>.<signed
        // payload>", with the same token in both parts.
        String accessToken = (String) tokenProvider.get();

        d0_2 signedRequest = original.i()
                .a("User-Agent", USER_AGENT)
                .a("Authorization", "Bearer " + accessToken + "." + buildSignedToken(accessToken))
                .b();

        return chain.a(signedRequest);
    }
}
