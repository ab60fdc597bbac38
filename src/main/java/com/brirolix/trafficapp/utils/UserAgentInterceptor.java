package com.brirolix.trafficapp.utils;

import se.d0_2;
import se.f0_2;
import se.z_2;

public class UserAgentInterceptor implements z_2 {
    private final String userAgent;

    public UserAgentInterceptor() {
        // Read once at construction, so every request through this instance carries the same
        // value.
        this.userAgent = MapUtils.getUserAgent();
    }

    @Override
    public f0_2 a(z_2.a_2 chain) {
        d0_2 original = chain.b();
        d0_2 modified = original.i()
                .a("User-Agent", userAgent)
                .b();
        return chain.a(modified);
    }
}
