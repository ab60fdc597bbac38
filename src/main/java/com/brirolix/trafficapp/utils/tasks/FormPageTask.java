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

import model.SessionState;

import of.b_2;

import rf.f_2;

import se.b0_2;
import se.d0_2;
import se.f0_2;
import se.x_2;

/**
 * Fetches the fine page and builds from it a session state (cookies, form fields
 * and referer) for the subsequent tasks.
 */
public class FormPageTask implements SearchTask {
    private final b0_2 client;

    public FormPageTask(b0_2 client) {
        this.client = client;
    }

    /**
     * The page must contain "<form" and "</form>" in that order, or substring throws and call()
     * reports SearchState.ERROR.
     */
    private SessionState buildSessionState(String referer, x_2 cookieHeaders, String html) {
        // Isolate just the <form> positions
        int formStart = html.indexOf("<form");
        int formEnd = html.lastIndexOf("</form>");
        String formHtml = html.substring(formStart, formEnd);

        // Parse the form HTML
        f_2 formDoc = b_2.c(formHtml);

        // Extract form fields
        List<String> fields = Arrays.asList(
                "__RequestVerificationToken", "EQMSTimestamp", "ServiceId",
                "FineServiceCode", "PostType", "TokenNumber",
                "CaptchaRequired", "CaptchaResponse"
        );
        Map<String, String> formFields = extractFormFields(formDoc, fields);

        // Add static fields
        formFields.put("CitySelected", "https://www.karnatakaone.gov.in/Home/GuestTrafficFine?param=Q0d2Z2g3bVZ2OXB6b2pRRGlSNTIzdz09");
        formFields.put("SearchBy", "REGNO");

        // Build SessionState
        return new SessionState(CookieUtils.parseCookies(referer, cookieHeaders.m("Set-Cookie")), formFields, referer);
    }

    /**
     * All eight names must be present, or requireNonNull throws. Insertion order follows the list.
     */
    private static Map<String, String> extractFormFields(f_2 doc, List<String> names) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String name : names) {
            String value = Objects.requireNonNull(doc.m1("[name='" + name + "']").t()).n("value");
            map.put(name, value);
        }
        return map;
    }

    @Override
    public TaskResult call() {
        try {
            String trafficFineUrl = "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/TrafficFineCollection/dUZnOGxNQzFCbEdIckVoQlNaZVV2UT09";
            d0_2 request = new d0_2.a_2().o(trafficFineUrl).b();
            f0_2 response = client.s(request).c();
            String html = Objects.requireNonNull(response.f()).y();
            // The page URL becomes the referer for the next request.
            return new TaskResult(buildSessionState(trafficFineUrl, response.N(), html));
        } catch (InterruptedIOException e) {
            return new TaskResult(new SearchException(SearchState.CONNECTION_ERROR, "Session load timed out", e));
        } catch (Exception e) {
            return new TaskResult(new SearchException(SearchState.ERROR, "Session load failed", e));
        }
    }
}
