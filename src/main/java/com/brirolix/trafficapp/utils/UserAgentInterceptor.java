/*
 * Adds a User-Agent header to every request passing through the OkHttp chain; the value is read
 * once from MapUtils.getUserAgent when the interceptor is built.
 */
package com.brirolix.trafficapp.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor() {
        this.userAgent = MapUtils.getUserAgent();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // addHeader appends rather than replacing any existing User-Agent.
        Request modified = original.newBuilder()
                .addHeader("User-Agent", userAgent)
                .build();
        return chain.proceed(modified);
    }
}
