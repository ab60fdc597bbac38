/*
 * Sends the session's captured values and the search value as query parameters on an empty POST,
 * and wraps the response body with the unchanged session state in a PageResult. The session's
 * cookies, referer and anti-forgery token go out as headers. The formFields keys read here are the
 * ones SessionInitTask's captureTokens fills, so that task must have filled this session state
 * first. Failures come back inside the TaskResult instead of being thrown.
 */
package com.brirolix.trafficapp.utils.tasks;

import com.brirolix.trafficapp.utils.CookieUtils;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.InterruptedIOException;
import java.util.Objects;

import model.PageResult;
import model.SessionState;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FineDetailsTask implements SearchTask {
    private final OkHttpClient client;
    private final String searchValue;
    private final SessionState sessionState;

    public FineDetailsTask(OkHttpClient client, String searchValue, SessionState sessionState) {
        this.client = client;
        this.searchValue = searchValue;
        this.sessionState = sessionState;
    }

    /**
     * A zero-length body lets the request go out as a POST, since the builder's post method takes
     * a body.
     */
    private RequestBody emptyBody() {
        return RequestBody.create(new byte[0]);
    }

    private HttpUrl buildDetailsRequestUrl() {
        // HttpUrl.parse returns null for an unparsable URL, and requireNonNull turns that into an
        // exception, which call reports as an ERROR result.
        HttpUrl.Builder urlBuilder = Objects.requireNonNull(HttpUrl.parse("https://www.karnatakaone.gov.in/PoliceCollectionOfFine/PoliceFine_Details")).newBuilder();
        urlBuilder.addQueryParameter("CaptchaResponse", sessionState.formFields.get("CaptchaResponse"));
        // The session stores this value under ServiceId, but it is sent as CityServiceId; in the
        // same way, FineServiceCode is sent as ServiceCode.
        urlBuilder.addQueryParameter("CityServiceId", sessionState.formFields.get("ServiceId"));
        urlBuilder.addQueryParameter("DuplicateCheckRequired", sessionState.formFields.get("DuplicateCheckRequired"));
        urlBuilder.addQueryParameter("ServiceCode", sessionState.formFields.get("FineServiceCode"));
        urlBuilder.addQueryParameter("FetchType", "APICALL");
        urlBuilder.addQueryParameter("SearchBy", "REGNO");
        urlBuilder.addQueryParameter("SearchValue", searchValue);

        return urlBuilder.build();
    }

    @Override
    public TaskResult call() {
        try {
            Request request = new Request.Builder()
                    .url(buildDetailsRequestUrl())
                    .addHeader("Referer", sessionState.referer)
                    .addHeader("Cookie", CookieUtils.toCookieHeader(sessionState.cookies))
                    .addHeader("Accept", "application/json")
                    .addHeader("X-Requested-With", "XMLHttpRequest")
                    .addHeader("X-XSRF-Token", Objects.requireNonNull(sessionState.formFields.get("__RequestVerificationToken")))
                    .post(emptyBody())
                    .build();
            // The body is read whatever the status code is, so an error page still comes back as a
            // PageResult; string() consumes the body.
            String html = Objects.requireNonNull(client.newCall(request).execute().body()).string();
            return new TaskResult(new PageResult(sessionState, html));
        } catch (InterruptedIOException e) {
            return new TaskResult(new SearchException(SearchState.CONNECTION_ERROR, "Search timed out", e));
        } catch (Exception e) {
            return new TaskResult(new SearchException(SearchState.ERROR, "Search failed", e));
        }
    }
}
