/*
 * Posts the session's form fields, with the search value added, as a URL-encoded form, then
 * scrapes the form in the response into a new SessionState for the next step. The new state keeps
 * the previous cookies, holds only the five hidden fields listed in buildSessionState, and uses
 * this endpoint as its referer. The result is a PageResult that pairs that state with the raw
 * HTML. Any missing form or field fails the whole task as an ERROR result.
 */
package com.brirolix.trafficapp.utils.tasks;

import com.brirolix.trafficapp.utils.CookieUtils;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import model.PageResult;
import model.SessionState;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FineSearchTask implements SearchTask {
    private final String searchValue;
    private final SessionState sessionState;
    private final OkHttpClient client;

    public FineSearchTask(OkHttpClient client, String searchValue, SessionState sessionState) {
        this.client = client;
        this.sessionState = sessionState;
        this.searchValue = searchValue;
    }

    /**
     * Adds each map entry as one form pair, in the map's iteration order.
     */
    private static RequestBody toFormBody(Map<String, String> form) {
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            fb.add(e.getKey(), e.getValue());
        }
        return fb.build();
    }

    private SessionState buildSessionState(String referer, String html) {
        // Isolate just the <form> positions
        int formStart = html.indexOf("<form");
        // For example, in "ab<form x></form>" formStart is 2 and formEnd is 10, which gives "<form
        // x>"; the closing tag is dropped, and the fragment parser tolerates that. If either
        // marker is missing, indexOf returns -1 and substring throws.
        int formEnd = html.lastIndexOf("</form>");
        String formHtml = html.substring(formStart, formEnd);

        // Parse the form HTML
        Document formDoc = Jsoup.parseBodyFragment(formHtml);

        // Extract form fields
        List<String> fields = Arrays.asList("__RequestVerificationToken", "EQMSTimestamp", "ServiceId", "FineServiceCode", "PostType");
        Map<String, String> formFields = extractFormFields(formDoc, fields);

        // Only the previous state's cookies are passed on; Set-Cookie headers from this response
        // are never read.
        return new SessionState(sessionState.cookies, formFields, referer);
    }

    private static Map<String, String> extractFormFields(Document doc, List<String> names) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String name : names) {
            // first() is null when no element has that name, and requireNonNull then throws, so
            // every listed field is required; an element without a value attribute yields "".
            String value = Objects.requireNonNull(doc.select("[name='" + name + "']").first()).attr("value");
            map.put(name, value);
        }
        return map;
    }

    @Override
    public TaskResult call() {
        try {
            // This mutates the caller's map in place, so SearchValue stays in it afterwards and
            // replaces any earlier search value.
            sessionState.formFields.put("SearchValue", searchValue);

            Request request = new Request.Builder()
                    .url("https://www.karnatakaone.gov.in/PoliceCollectionOfFine/FetchPoliceFineDtls")
                    .addHeader("Referer", sessionState.referer)
                    .addHeader("Cookie", CookieUtils.toCookieHeader(sessionState.cookies))
                    .post(toFormBody(sessionState.formFields))
                    .build();

            String html = Objects.requireNonNull(client.newCall(request).execute().body()).string();
            // The next request made with the returned state will send this endpoint as its
            // Referer.
            String referer = "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/FetchPoliceFineDtls";
            return new TaskResult(new PageResult(buildSessionState(referer, html), html));
        } catch (InterruptedIOException e) {
            // Timeouts arrive as InterruptedIOException subclasses and must be caught before the
            // general Exception.
            return new TaskResult(new SearchException(SearchState.CONNECTION_ERROR, "Search timed out", e));
        } catch (Exception e) {
            return new TaskResult(new SearchException(SearchState.ERROR, "Search failed", e));
        }
    }
}
