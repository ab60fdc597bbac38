/*
 * Builds a session by GETting three pages in a fixed order, each carrying the previous URL as
 * Referer and the cookies gathered so far. It then copies five input values from the last page
 * into formFields. Those keys are the ones FineDetailsTask reads. The TaskResult value is the
 * SessionState itself.
 */
package com.brirolix.trafficapp.utils.tasks;

import com.brirolix.trafficapp.utils.CookieUtils;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;

import model.SessionState;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SessionInitTask implements SearchTask {
    private final OkHttpClient client;

    public SessionInitTask(OkHttpClient client) {
        this.client = client;
    }

    /**
     * A missing element gives "" instead of failing, so this task succeeds even when a token is
     * absent.
     */
    private String selectValue(Document doc, String cssQuery) {
        Element el = doc.selectFirst(cssQuery);
        return el != null ? el.attr("value") : "";
    }

    private String valueById(Document doc, String id) {
        return selectValue(doc, "#" + id);
    }

    /**
     * The name goes into the selector unquoted, which works for names that are valid CSS
     * identifiers, such as __RequestVerificationToken.
     */
    private String valueByName(Document doc, String name) {
        return selectValue(doc, "[name=" + name + "]");
    }

    private String fetchPage(SessionState sessionState, String url) throws IOException {
        Request.Builder requestBuilder = new Request.Builder()
                .url(url);

        // On the first fetch the referer is still null, so no Referer header is sent.
        if (sessionState.referer != null) {
            requestBuilder.addHeader("Referer", sessionState.referer);
        }

        // The cookie map starts empty, so the first request carries no Cookie header.
        if (!sessionState.cookies.isEmpty()) {
            requestBuilder.addHeader("Cookie", CookieUtils.toCookieHeader(sessionState.cookies));
        }

        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();

        // Update SessionState
        sessionState.referer = url;
        // putAll lets a cookie set again by a later page replace the earlier value with the same
        // name.
        sessionState.cookies.putAll(CookieUtils.parseCookies(url, response.headers("Set-Cookie")));

        // Return response body as string
        ResponseBody body = response.body();
        return body != null ? body.string() : null;
    }

    private void captureTokens(SessionState sessionState, String html) {
        Document doc = Jsoup.parse(html);
        sessionState.formFields.put("CaptchaResponse", valueById(doc, "CaptchaResponse"));
        sessionState.formFields.put("ServiceId", valueById(doc, "ServiceId"));
        sessionState.formFields.put("DuplicateCheckRequired", valueById(doc, "DuplicateCheckRequired"));
        sessionState.formFields.put("FineServiceCode", valueById(doc, "FineServiceCode"));
        sessionState.formFields.put("__RequestVerificationToken", valueByName(doc, "__RequestVerificationToken"));
    }

    @Override
    public TaskResult call() {
        try {
            // Both maps are mutable because fetchPage and captureTokens fill them in place.
            SessionState sessionState = new SessionState(new HashMap<>(), new HashMap<>(), null);
            // The bodies of the first two pages are discarded; only the cookies and referer they
            // leave behind are kept.
            fetchPage(sessionState, "https://www.karnatakaone.gov.in");
            fetchPage(sessionState, "https://www.karnatakaone.gov.in/Home/GuestLoginWithOutMob");
            String html = fetchPage(sessionState, "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/PoliceCollectionOfFine/dUZnOGxNQzFCbEdIckVoQlNaZVV2UT09");
            captureTokens(sessionState, html);
            return new TaskResult(sessionState);
        } catch (InterruptedIOException e) {
            return new TaskResult(new SearchException(SearchState.CONNECTION_ERROR, "Session load timed out", e));
        } catch (Exception e) {
            return new TaskResult(new SearchException(SearchState.ERROR, "Session load failed", e));
        }
    }
}
