/*
 * Runs a fine search against a remote JSON endpoint using an already prepared session, and turns
 * the reply into a list of Ticket objects. call() builds a POST that carries the search value and
 * the session's service code as query parameters, and the session's referer, cookies and
 * verification token as headers. It then hands the raw body to parseTickets, which checks respCode
 * and Data and uses resolveUrl to join each evidence path onto the reply's base_url. Timeouts
 * become CONNECTION_ERROR results and other failures become ERROR results.
 */
package com.brirolix.trafficapp.utils.tasks;

import android.text.TextUtils;

import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.utils.CookieUtils;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import model.SessionState;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class DigitabSearchTask implements SearchTask {
    private final OkHttpClient httpClient;
    /**
     * Supplies the referer, cookies and form fields. The token and the service code are read from
     * formFields each time a request is built.
     */
    private final SessionState session;
    private final String searchValue;

    public DigitabSearchTask(OkHttpClient httpClient, SessionState session, String searchValue) {
        this.httpClient = httpClient;
        this.session = session;
        this.searchValue = searchValue;
    }

    // Prefixes relative evidence paths with the base url
    private String resolveUrl(String baseUrl, String url) {
        // The check is case-insensitive, so "HTTPS..." is also left alone. An empty base_url
        // leaves every path unchanged, and an empty path stays empty.
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(url) || url.toLowerCase(Locale.getDefault()).startsWith("http")) {
            return url;
        }

        // Example: base "img" with "a.jpg" gives "img/a.jpg", and base "img/" with "a.jpg" gives
        // the same. No slash is added when either side already has one, and two become one.
        if (baseUrl.endsWith("/") && url.startsWith("/")) url = url.substring(1);
        String separator = baseUrl.endsWith("/") || url.startsWith("/") ? "" : "/";
        return baseUrl + separator + url;
    }

    /**
     * OkHttp requires a body for POST, so an empty byte array is sent and the search data travels
     * in the query string instead.
     */
    private RequestBody emptyBody() {
        return RequestBody.create(new byte[0]);
    }

    private HttpUrl buildSearchRequestUrl() {
        HttpUrl searchUrl = HttpUrl.parse(
                "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/OffencesDetails"
        );
        // HttpUrl.parse returns null for a malformed string. This turns that into an immediate
        // NullPointerException, which call() reports as ERROR.
        Objects.requireNonNull(searchUrl);

        HttpUrl.Builder builder = searchUrl.newBuilder();
        // The builder percent-encodes the value, so spaces or symbols in the search value do not
        // break the URL.
        builder.addQueryParameter("SearchValue", searchValue);
        builder.addQueryParameter("ServiceCode", session.formFields.get("FineServiceCode"));
        return builder.build();
    }

    private List parseTickets(String json) {
        List tickets = new ArrayList();

        try {
            JSONObject response = new JSONObject(json);
            // optInt yields 0 when respCode is absent or not numeric, so a reply without it is
            // treated as an error.
            int respCode = response.optInt("respCode");
            String respText = response.optString("respText");
            if (respCode != 200) {
                throw new SearchException(SearchState.ERROR,
                        "Digitab response " + respCode + ": " + respText);
            }

            JSONArray data = response.optJSONArray("Data");
            if (data == null) {
                throw new SearchException(SearchState.ERROR, "Digitab response data is null");
            }

            // optString gives an empty string when base_url is missing, and resolveUrl then
            // returns each evidence path unchanged.
            String baseUrl = response.optString("base_url");
            for (int index = 0; index < data.length(); index++) {
                JSONObject ticket = data.getJSONObject(index);
                // Missing ticket fields become empty strings through optString, so a partial
                // record still yields a Ticket.
                tickets.add(new Ticket(
                        ticket.optString("registration_number"),
                        ticket.optString("violation_number"),
                        ticket.optString("offence_name"),
                        ticket.optString("point_name"),
                        ticket.optString("fine_amount"),
                        ticket.optString("violation_date"),
                        ticket.optString("violation_time"),
                        resolveUrl(baseUrl, ticket.optString("Evidance_url"))
                ));
            }

            return tickets;
        } catch (Exception e) {
            // A body that is not JSON, or a Data element that is not an object, ends here with the
            // underlying exception kept as the cause.
            throw new SearchException(SearchState.ERROR, "Digitab response parse failed", e);
        }
    }

    @Override
    public TaskResult call() {
        try {
            Request request = new Request.Builder()
                    .url(buildSearchRequestUrl())
                    .addHeader("Referer", session.referer)
                    .addHeader("Cookie", CookieUtils.toCookieHeader(session.cookies))
                    .addHeader("X-Requested-With", "XMLHttpRequest")
                    .addHeader("X-XSRF-Token", Objects.requireNonNull(session.formFields.get("__RequestVerificationToken")))
                    .post(emptyBody())
                    .build();

            // The HTTP status is not checked. Whatever body comes back is passed on, and
            // parseTickets decides success from respCode.
            ResponseBody body = httpClient.newCall(request).execute().body();
            Objects.requireNonNull(body);

            String json = body.string();
            return new TaskResult(parseTickets(json));
        } catch (InterruptedIOException e) {
            return new TaskResult(new SearchException(
                    SearchState.CONNECTION_ERROR,
                    "Digitab search timed out",
                    e
            ));
        } catch (Exception e) {
            return new TaskResult(new SearchException(
                    SearchState.ERROR,
                    "Digitab search failed",
                    e
            ));
        }
    }
}
