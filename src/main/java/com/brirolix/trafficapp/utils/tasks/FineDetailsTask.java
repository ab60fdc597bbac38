package com.brirolix.trafficapp.utils.tasks;

import com.brirolix.trafficapp.utils.CookieUtils;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.InterruptedIOException;
import java.util.Objects;

import model.PageResult;
import model.SessionState;

import se.b0_2;
import se.d0_2;
import se.e0_2;
import se.y_2;

/**
 * Requests the fine details for searchValue as URL query parameters, using tokens gathered by
 * SessionInitTask.
 */
public class FineDetailsTask implements SearchTask {
    private final b0_2 client;
    private final String searchValue;
    private final SessionState sessionState;

    public FineDetailsTask(b0_2 client, String searchValue, SessionState sessionState) {
        this.client = client;
        this.searchValue = searchValue;
        this.sessionState = sessionState;
    }

    /**
     * A zero-length body for the request built in call().
     */
    private e0_2 emptyBody() {
        byte[] emptyByteArray = new byte[0];
        return e0_2.d(emptyByteArray);
    }

    /**
     * Some form fields go out under other query names: ServiceId as CityServiceId, FineServiceCode
     * as ServiceCode.
     */
    private y_2 buildDetailsRequest() {
        y_2.a_2 urlBuilder = Objects.requireNonNull(y_2.k("https://www.karnatakaone.gov.in/PoliceCollectionOfFine/PoliceFine_Details")).i();
        urlBuilder.a("CaptchaResponse", sessionState.formFields.get("CaptchaResponse"));
        urlBuilder.a("CityServiceId", sessionState.formFields.get("ServiceId"));
        urlBuilder.a("DuplicateCheckRequired", sessionState.formFields.get("DuplicateCheckRequired"));
        urlBuilder.a("ServiceCode", sessionState.formFields.get("FineServiceCode"));
        urlBuilder.a("FetchType", "APICALL");
        urlBuilder.a("SearchBy", "REGNO");
        urlBuilder.a("SearchValue", searchValue);

        return urlBuilder.b();
    }

    @Override
    public TaskResult call() {
        try {
            // The verification token must be in formFields; if it is missing, requireNonNull
            // throws and call() returns SearchState.ERROR.
            d0_2 request = new d0_2.a_2()
                    .p(buildDetailsRequest())
                    .a("Referer", sessionState.referer)
                    .a("Cookie", CookieUtils.toCookieHeader(sessionState.cookies))
                    .a("Accept", "application/json")
                    .a("X-Requested-With", "XMLHttpRequest")
                    .a("X-XSRF-Token", Objects.requireNonNull(sessionState.formFields.get("__RequestVerificationToken")))
                    .m(emptyBody())
                    .b();
            String html = Objects.requireNonNull(client.s(request).c().f()).y();
            // The response text is returned unparsed, with the session state passed through
            // unchanged.
            return new TaskResult(new PageResult(sessionState, html));
        } catch (InterruptedIOException e) {
            return new TaskResult(new SearchException(SearchState.CONNECTION_ERROR, "Search timed out", e));
        } catch (Exception e) {
            return new TaskResult(new SearchException(SearchState.ERROR, "Search failed", e));
        }
    }
}
