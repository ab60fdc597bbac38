package com.brirolix.trafficapp.utils.tasks;

import com.brirolix.trafficapp.utils.CookieUtils;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;

import model.SessionState;

import of.b_2;

import rf.f_2;
import rf.t_2;

import se.b0_2;
import se.d0_2;
import se.f0_2;
import se.g0_2;

/**
 * Fetches three pages in order, carrying cookies and referer from each to the next, then reads
 * tokens from the last one.
 */
public class SessionInitTask implements SearchTask {
    private final b0_2 client;

    public SessionInitTask(b0_2 client) {
        this.client = client;
    }

    /**
     * A missing element yields an empty string instead of failing the whole session load.
     */
    private String selectValue(f_2 doc, String cssQuery) {
        t_2 el = doc.n1(cssQuery);
        return el != null ? el.n("value") : "";
    }

    private String valueById(f_2 doc, String id) {
        return selectValue(doc, "#" + id);
    }

    private String valueByName(f_2 doc, String name) {
        return selectValue(doc, "[name=" + name + "]");
    }

    /**
     * Referer and Cookie are sent only once an earlier fetch has set them; the first call sends
     * neither.
     */
    private String fetchPage(SessionState sessionState, String url) throws IOException {
        d0_2.a_2 requestBuilder = new d0_2.a_2()
                .o(url);

        if (sessionState.referer != null) {
            requestBuilder.a("Referer", sessionState.referer);
        }

        if (!sessionState.cookies.isEmpty()) {
            requestBuilder.a("Cookie", CookieUtils.toCookieHeader(sessionState.cookies));
        }

        d0_2 request = requestBuilder.b();
        f0_2 response = client.s(request).c();

        // Update SessionState
        sessionState.referer = url;
        sessionState.cookies.putAll(CookieUtils.parseCookies(url, response.M("Set-Cookie")));

        // Return response body as string
        g0_2 body = response.f();
        // Returns null when the response has no body.
        return body != null ? body.y() : null;
    }

    private void captureTokens(SessionState sessionState, String html) {
        f_2 doc = b_2.b(html);
        sessionState.formFields.put("CaptchaResponse", valueById(doc, "CaptchaResponse"));
        sessionState.formFields.put("ServiceId", valueById(doc, "ServiceId"));
        sessionState.formFields.put("DuplicateCheckRequired", valueById(doc, "DuplicateCheckRequired"));
        sessionState.formFields.put("FineServiceCode", valueById(doc, "FineServiceCode"));
        sessionState.formFields.put("__RequestVerificationToken", valueByName(doc, "__RequestVerificationToken"));
    }

    @Override
    public TaskResult call() {
        try {
            SessionState sessionState = new SessionState(new HashMap<>(), new HashMap<>(), null);
            // The order matters: each page receives the cookies and referer left by the one
            // before.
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
