/*
 * Posts a map as JSON to a URL and deserializes a 200 reply into the class given at construction,
 * returning it inside a TaskResult. Any other status becomes an ApiException whose code depends on
 * the status: 400, 401 and 429 each get their own code and the rest get ERROR. A timeout becomes
 * TIMEOUT and any other failure becomes ERROR.
 */
package com.brirolix.trafficapp.utils.tasks;

import com.google.gson.Gson;
import com.brirolix.trafficapp.utils.ApiException;
import com.brirolix.trafficapp.utils.ErrorCode;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MessageTask implements SearchTask {
    private static final Gson gson = new Gson();

    private final OkHttpClient httpClient;
    private final String url;
    private final Map payload;
    /**
     * The Gson target for the reply body. The parsed object is returned as a plain Object, so
     * callers cast it to this type.
     */
    private final Class responseType;

    public MessageTask(OkHttpClient httpClient, String url, Map payload, Class responseType) {
        this.httpClient = httpClient;
        this.url = url;
        this.payload = payload;
        this.responseType = responseType;
    }

    private static RequestBody toJsonBody(Map payload) {
        return RequestBody.create(gson.toJson(payload), MediaType.get("application/json"));
    }

    private Object parseBody(ResponseBody body) throws IOException {
        if (body == null) {
            throw new ApiException(ErrorCode.ERROR, "Message response was empty");
        }
        return gson.fromJson(body.string(), responseType);
    }

    @Override
    public TaskResult call() {
        Request request = new Request.Builder()
                .url(url)
                .post(toJsonBody(payload))
                .build();

        try {
            Response response = httpClient.newCall(request).execute();
            if (response.code() == 200) {
                return new TaskResult(parseBody(response.body()));
            }

            // Example: a 429 reply gives RATE_LIMITED with the message "Message response was not
            // successful (429)", while a 500 reply gives ERROR.
            ErrorCode errorCode;
            switch (response.code()) {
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

            response.close();
            // response.code() still works after close(), because OkHttp keeps the status on the
            // Response and close() only releases the body.
            return new TaskResult(new ApiException(
                    errorCode,
                    "Message response was not successful (" + response.code() + ")"
            ));
        } catch (InterruptedIOException e) {
            return new TaskResult(new ApiException(ErrorCode.TIMEOUT, "Message timed out", e));
        } catch (Exception e) {
            return new TaskResult(new ApiException(ErrorCode.ERROR, "Message failed", e));
        }
    }
}
