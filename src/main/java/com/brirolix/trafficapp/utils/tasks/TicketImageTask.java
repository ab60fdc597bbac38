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

import session.SessionState;
import se.b0_2;
import se.d0_2;
import se.e0_2;
import se.g0_2;
import se.y_2;

/**
 * Fetches the image URL for one notice, using the session's cookies, referer and verification
 * token. The result holds the ImageURL value, or null when the response has no such key.
 */
public class TicketImageTask implements SearchTask {
    private static final Gson gson = new Gson();
    private static final Type mapType = new TypeToken<Map<String, Object>>() {}.d();

    private final b0_2 httpClient;
    private final SessionState session;
    private final String registrationNumber;
    private final String noticeNumber;

    public TicketImageTask(b0_2 httpClient, SessionState session, String registrationNumber, String noticeNumber) {
        this.httpClient = httpClient;
        this.session = session;
        this.registrationNumber = registrationNumber;
        this.noticeNumber = noticeNumber;
    }

    private e0_2 emptyBody() {
        return e0_2.d(new byte[0]);
    }

    private y_2 buildImageRequestUrl() {
        y_2 imageUrl = y_2.k(
                "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/OffencesDetailsByNoitce"
        );
        Objects.requireNonNull(imageUrl);

        y_2.a_2 builder = imageUrl.i();
        builder.a("Notice_Number", noticeNumber);
        builder.a("Registration_Number", registrationNumber);
        builder.a("ServiceCode", (String) session.formValues.get("FineServiceCode"));
        return builder.b();
    }

    @Override
    public TaskResult call() {
        try {
            // A session without __RequestVerificationToken fails here with a NullPointerException,
            // which ends as an ERROR result.
            d0_2 request = new d0_2.a_2()
                    .p(buildImageRequestUrl())
                    .a("Referer", session.referer)
                    .a("Cookie", CookieUtils.toCookieHeader(session.cookies))
                    .a("X-Requested-With", "XMLHttpRequest")
                    .a("X-XSRF-Token", Objects.requireNonNull((String) session.formValues.get("__RequestVerificationToken")))
                    .m(emptyBody())
                    .b();

            g0_2 body = httpClient.s(request).c().f();
            // A null body throws here and is reported as ERROR.
            Objects.requireNonNull(body);

            String json = body.y();

            Map imageMap = gson.fromJson(json, mapType);
            // If ImageURL holds a non-string JSON value, the cast throws and the result is ERROR.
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
