/*
 * Asks the remote fine service for the image URL of one notice, reusing a session that already
 * carries cookies, a referer and form fields. call() posts an empty body to an endpoint whose
 * query holds the notice number, the registration number and the service code. It reads the JSON
 * reply as a map and returns its ImageURL value as a String. Timeouts become CONNECTION_ERROR
 * results and other failures become ERROR results.
 */
package com.brirolix.trafficapp.utils.tasks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirolix.trafficapp.utils.CookieUtils;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

import model.SessionState;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class TicketImageTask implements SearchTask {
    private static final Gson gson = new Gson();
    /**
     * Object values let the reply carry numbers or nested objects without failing the parse, since
     * only ImageURL is read.
     */
    private static final Type mapType = new TypeToken<Map<String, Object>>() {}.getType();

    private final OkHttpClient httpClient;
    private final SessionState session;
    private final String registrationNumber;
    private final String noticeNumber;

    public TicketImageTask(OkHttpClient httpClient, SessionState session, String registrationNumber, String noticeNumber) {
        this.httpClient = httpClient;
        this.session = session;
        this.registrationNumber = registrationNumber;
        this.noticeNumber = noticeNumber;
    }

    /**
     * OkHttp rejects a POST without a body, so an empty one is sent and the data goes in the query
     * string.
     */
    private RequestBody emptyBody() {
        return RequestBody.create(new byte[0]);
    }

    private HttpUrl buildImageRequestUrl() {
        HttpUrl imageUrl = HttpUrl.parse(
                "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/OffencesDetailsByNoitce"
        );
        Objects.requireNonNull(imageUrl);

        HttpUrl.Builder builder = imageUrl.newBuilder();
        // The builder percent-encodes each value, so unusual characters in either number do not
        // break the URL.
        builder.addQueryParameter("Notice_Number", noticeNumber);
        builder.addQueryParameter("Registration_Number", registrationNumber);
        builder.addQueryParameter("ServiceCode", session.formFields.get("FineServiceCode"));
        return builder.build();
    }

    @Override
    public TaskResult call() {
        try {
            Request request = new Request.Builder()
                    .url(buildImageRequestUrl())
                    .addHeader("Referer", session.referer)
                    .addHeader("Cookie", CookieUtils.toCookieHeader(session.cookies))
                    .addHeader("X-Requested-With", "XMLHttpRequest")
                    .addHeader("X-XSRF-Token", Objects.requireNonNull(session.formFields.get("__RequestVerificationToken")))
                    .post(emptyBody())
                    .build();

            ResponseBody body = httpClient.newCall(request).execute().body();
            Objects.requireNonNull(body);

            String json = body.string();

            // An empty reply makes Gson return null, and the get call then throws a
            // NullPointerException that is reported as ERROR.
            Map imageMap = gson.fromJson(json, mapType);
            // If ImageURL is not a string, the cast throws and the result is ERROR. A missing key
            // yields a null URL returned as a successful result.
            String imageUrl = (String) imageMap.get("ImageURL");
            return new TaskResult(imageUrl);
        } catch (InterruptedIOException e) {
            return new TaskResult(new SearchException(
                    SearchState.CONNECTION_ERROR,
                    "Ticket image url fetch timed out",
                    e
            ));
        } catch (Exception e) {
            return new TaskResult(new SearchException(
                    SearchState.ERROR,
                    "Ticket image url fetch failed",
                    e
            ));
        }
    }
}
