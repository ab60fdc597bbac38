package com.brirolix.trafficapp.utils.tasks;

import com.google.gson.Gson;
import com.brirolix.trafficapp.utils.ApiException;
import com.brirolix.trafficapp.utils.ErrorCode;

import java.io.InterruptedIOException;
import java.util.Map;

import se.a0_2;
import se.b0_2;
import se.d0_2;
import se.e0_2;
import se.f0_2;
import se.g0_2;

/**
 * Posts the payload as JSON to url and deserializes a 200 body into responseType.
 */
public class MessageTask implements SearchTask {
    private static final Gson gson = new Gson();

    private final b0_2 httpClient;
    private final String url;
    private final Map payload;
    private final Class responseType;

    public MessageTask(b0_2 httpClient, String url, Map payload, Class responseType) {
        this.httpClient = httpClient;
        this.url = url;
        this.payload = payload;
        this.responseType = responseType;
    }

    private static e0_2 toJsonBody(Map payload) {
        return e0_2.c(gson.toJson(payload), a0_2.f("application/json"));
    }

    /**
     * A null body throws here. The catch in call() wraps it again as "Message failed", with this
     * exception as the cause.
     */
    private Object parseBody(g0_2 body) {
        if (body == null) {
            throw new ApiException(ErrorCode.ERROR, "Message response was empty");
        }
        return gson.fromJson(body.y(), responseType);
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
                return new TaskResult(parseBody(response.f()));
            }

            ErrorCode errorCode;
            // 400, 401 and 429 get their own codes. Any other status, such as 500 or 204, is
            // ERROR. The numeric status is kept in the message.
            switch (response.s()) {
                case 400:
                    errorCode = ErrorCode.BAD_REQUEST;
                    break;
                case 401:
                    errorCode = ErrorCode.UNAUTHORIZED;
                    break;
                case 429:
                    errorCode = ErrorCode.RATE_LIMITED;
                    break;
                default:
                    errorCode = ErrorCode.ERROR;
                    break;
            }

            return new TaskResult(new ApiException(
                    errorCode,
                    "Message response was not successful (" + response.s() + ")"
            ));
        } catch (InterruptedIOException e) {
            return new TaskResult(new ApiException(ErrorCode.TIMEOUT, "Message timed out", e));
        } catch (Exception e) {
            return new TaskResult(new ApiException(ErrorCode.ERROR, "Message failed", e));
        }
    }
}
