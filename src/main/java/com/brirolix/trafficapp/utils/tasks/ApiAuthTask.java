/*
 * Sends a map as a JSON POST to the given URL and always returns the outcome as a TaskResult
 * rather than throwing. A 200 reply is read as a flat string-to-string map. A 401 becomes an
 * UNAUTHORIZED ApiException. Any other status, send failure or parse failure becomes an ERROR
 * ApiException.
 */
package com.brirolix.trafficapp.utils.tasks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirolix.trafficapp.utils.ApiException;
import com.brirolix.trafficapp.utils.ErrorCode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiAuthTask implements SearchTask {
    private static final Gson gson = new Gson();
    /**
     * Built through TypeToken so Gson reads every value as a String. A nested object or array
     * value makes the parse throw, and call() turns that into an ERROR result.
     */
    private static final Type mapType = new TypeToken<Map<String, String>>() {}.getType();

    private final OkHttpClient httpClient;
    private final String url;
    private final Map payload;

    public ApiAuthTask(OkHttpClient httpClient, String url, Map payload) {
        this.httpClient = httpClient;
        this.url = url;
        this.payload = payload;
    }

    private static RequestBody toJsonBody(Map payload) {
        return RequestBody.create(gson.toJson(payload), MediaType.get("application/json"));
    }

    /**
     * Reads the whole body as text. A null body is reported as an ApiException, which call()
     * catches and rewraps like any other failure.
     */
    private static Map parseMap(ResponseBody body) throws IOException {
        if (body == null) {
            throw new ApiException(ErrorCode.ERROR, "Auth response was empty");
        }
        return gson.fromJson(body.string(), mapType);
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
                return new TaskResult(parseMap(response.body()));
            }

            // Only 401 gets its own code, and every other non-200 status maps to ERROR.
            ErrorCode code = response.code() == 401 ? ErrorCode.UNAUTHORIZED : ErrorCode.ERROR;
            response.close();
            return new TaskResult(new ApiException(code, "Authorization failed"));
        } catch (Exception e) {
            return new TaskResult(new ApiException(ErrorCode.ERROR, e));
        }
    }
}
