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

import of.b_2;

import rf.f_2;

import se.b0_2;
import se.d0_2;
import se.e0_2;
import se.t_2;

/**
 * Posts the search value with the session's form fields and returns the result page together with
 * the form fields the next step needs.
 */
public class FineSearchTask implements SearchTask {
    private final String searchValue;
    private final SessionState sessionState;
    private final b0_2 client;

    public FineSearchTask(b0_2 client, String searchValue, SessionState sessionState) {
        this.client = client;
        this.sessionState = sessionState;
        this.searchValue = searchValue;
    }

    private static e0_2 toFormBody(Map<String, String> form) {
        t_2.a_2 fb = new t_2.a_2();
        for (Map.Entry<String, String> e : form.entrySet()) {
            fb.a(e.getKey(), e.getValue());
        }
        return fb.b();
    }

    /**
     * If either form tag is missing, indexOf or lastIndexOf gives -1 and substring throws, which
     * call() reports as SearchState.ERROR. The slice stops before "</form>".
     */
    private SessionState buildPageResult(String referer, String html) {
        // Isolate just the <form> positions
        int formStart = html.indexOf("<form");
        int formEnd = html.lastIndexOf("</form>");
        String formHtml = html.substring(formStart, formEnd);

        // Parse the form HTML
        f_2 formDoc = b_2.c(formHtml);

        // Extract form fields
        List<String> fields = Arrays.asList("__RequestVerificationToken", "EQMSTimestamp", "ServiceId", "FineServiceCode", "PostType");
        Map<String, String> formFields = extractFormFields(formDoc, fields);

        // The incoming cookies are reused unchanged; nothing from this response is merged in.
        return new SessionState(sessionState.cookies, formFields, referer);
    }

    /**
     * Every listed name must be found, or requireNonNull throws. LinkedHashMap keeps the fields in
     * list order.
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
            // Writes into the passed-in state's map, so SearchValue stays there after this call.
            sessionState.formFields.put("SearchValue", searchValue);

            d0_2 request = new d0_2.a_2()
                    .o("https://www.karnatakaone.gov.in/PoliceCollectionOfFine/FetchPoliceFineDtls")
                    .a("Referer", sessionState.referer)
                    .a("Cookie", CookieUtils.toCookieHeader(sessionState.cookies))
                    .m(toFormBody(sessionState.formFields))
                    .b();

            String html = Objects.requireNonNull(client.s(request).c().f()).y();
            String referer = "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/FetchPoliceFineDtls";
            return new TaskResult(new PageResult(buildPageResult(referer, html), html));
        } catch (InterruptedIOException e) {
            // InterruptedIOException must be caught before Exception; it maps timeouts to
            // CONNECTION_ERROR.
            return new TaskResult(new SearchException(SearchState.CONNECTION_ERROR, "Search timed out", e));
        } catch (Exception e) {
            return new TaskResult(new SearchException(SearchState.ERROR, "Search failed", e));
        }
    }
}
