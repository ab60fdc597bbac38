package com.brirolix.trafficapp.utils.tasks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirolix.trafficapp.utils.ApiException;
import com.brirolix.trafficapp.utils.ErrorCode;

import java.lang.reflect.Type;
import java.util.Map;

import se.a0_2;
import se.b0_2;
import se.d0_2;
import se.e0_2;
import se.f0_2;
import se.g0_2;

/**
 * Posts the payload as JSON to url and returns a TaskResult holding either the parsed string map
 * or an ApiException. Failures during the exchange are returned, not thrown.
 */
public class ApiAuthTask implements SearchTask {
    private static final Gson gson = new Gson();
    private static final Type mapType = new TypeToken<Map<String, String>>() {}.d();

    private final b0_2 httpClient;
    private final String url;
    private final Map payload;

    public ApiAuthTask(b0_2 httpClient, String url, Map payload) {
        this.httpClient = httpClient;
        this.url = url;
        this.payload = payload;
    }

    private static e0_2 toJsonBody(Map payload) {
        return e0_2.c(gson.toJson(payload), a0_2.f("application/json"));
    }

    /**
     * A missing body throws here, and the catch in call() reports it as ERROR.
     */
    private static Map parseMap(g0_2 body) {
        if (body == null) {
            throw new ApiException(ErrorCode.ERROR, "Auth response was empty");
        }
        return gson.fromJson(body.y(), mapType);
    }

    @Override
    public TaskResult call() {
        d0_2 request = new d0_2.a_2()
                .o(url)
                .m(toJsonBody(payload))
                .b();

        try {
            f0_2 response = httpClient.s(request).c();
            if (response.s() == 200) {
                Map data = parseMap(response.f());
                return new TaskResult(data);
            }

            // Only 401 becomes UNAUTHORIZED. Every other non-200 status, including other 2xx
            // codes, is reported as ERROR.
            ErrorCode code = response.s() == 401 ? ErrorCode.UNAUTHORIZED : ErrorCode.ERROR;
            return new TaskResult(new ApiException(code, "Authorization failed"));
        } catch (Exception e) {
            return new TaskResult(new ApiException(ErrorCode.ERROR, e));
        }
    }
}
