/*
 * Makes a single GET to a fixed fine page and builds a brand-new session state from it, using none
 * of the caller's state. Cookies come only from that response's Set-Cookie headers. Eight named
 * form inputs are required and two constant entries are added. The TaskResult value is the
 * SessionState itself, not a PageResult.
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

import model.SessionState;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Fetches the fine page and builds from it a session state (cookies, form fields
 * and referer) for the subsequent tasks.
 */
public class FormPageTask implements SearchTask {
    private final OkHttpClient client;

    public FormPageTask(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The page URL passed as referer also serves as the origin URL for parsing the cookies.
     */
    private SessionState buildSessionState(String referer, Headers cookieHeaders, String html) {
        // Isolate just the <form> positions
        int formStart = html.indexOf("<form");
        int formEnd = html.lastIndexOf("</form>");
        // A page without "<form" or "</form>" makes substring throw, and call reports that as
        // "Session load failed".
        String formHtml = html.substring(formStart, formEnd);

        // Parse the form HTML
        Document formDoc = Jsoup.parseBodyFragment(formHtml);

        // Extract form fields
        List<String> fields = Arrays.asList(
                "__RequestVerificationToken", "EQMSTimestamp", "ServiceId",
                "FineServiceCode", "PostType", "TokenNumber",
                "CaptchaRequired", "CaptchaResponse"
        );
        // A LinkedHashMap keeps the listed order, so any later form encoding of these fields
        // follows it.
        Map<String, String> formFields = extractFormFields(formDoc, fields);

        // Add static fields
        formFields.put("CitySelected", "https://www.karnatakaone.gov.in/Home/GuestTrafficFine?param=Q0d2Z2g3bVZ2OXB6b2pRRGlSNTIzdz09");
        formFields.put("SearchBy", "REGNO");

        // Build SessionState
        return new SessionState(CookieUtils.parseCookies(referer, cookieHeaders.values("Set-Cookie")), formFields, referer);
    }

    private static Map<String, String> extractFormFields(Document doc, List<String> names) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String name : names) {
            // If any of the eight names is absent, requireNonNull throws and the whole session
            // load fails.
            String value = Objects.requireNonNull(doc.select("[name='" + name + "']").first()).attr("value");
            map.put(name, value);
        }
        return map;
    }

    @Override
    public TaskResult call() {
        try {
            String trafficFineUrl = "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/TrafficFineCollection/dUZnOGxNQzFCbEdIckVoQlNaZVV2UT09";
            Request request = new Request.Builder().url(trafficFineUrl).build();
            // The status code is not checked; any page that has the required form is accepted.
            Response response = client.newCall(request).execute();
            String html = Objects.requireNonNull(response.body()).string();
            return new TaskResult(buildSessionState(trafficFineUrl, response.headers(), html));
        } catch (InterruptedIOException e) {
            return new TaskResult(new SearchException(SearchState.CONNECTION_ERROR, "Session load timed out", e));
        } catch (Exception e) {
            return new TaskResult(new SearchException(SearchState.ERROR, "Session load failed", e));
        }
    }
}
