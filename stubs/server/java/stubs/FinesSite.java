/*
 * Stand-in for the traffic fine pages of the state services portal (www.karnatakaone.gov.in),
 * which can't be reached here. Like that site it keeps a session per cookie and an anti-forgery
 * token per session: the fine form page (or the guest login chain of the older pages) hands them
 * out, and every search must bring both back. It answers the form search with a result page
 * whose controller div carries the fines as JSON (or a message when there are none), the older
 * details search, the digitab list and the image lookup with JSON, and serves the evidence image
 * of a fine that has one (the same small picture, evidence.png, for each). Fines come from
 * fines.tsv (first line: field names, then one fine per line).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;


public class FinesSite implements HttpHandler {
    private static final String SITE = "https://www.karnatakaone.gov.in";
    private static final String FORM_PAGE = "/PoliceCollectionOfFine/TrafficFineCollection/dUZnOGxNQzFCbEdIckVoQlNaZVV2UT09";
    private static final String FORM_SEARCH = "/PoliceCollectionOfFine/FetchPoliceFineDtls";
    private static final String GUEST_LOGIN = "/Home/GuestLoginWithOutMob";
    private static final String FINE_PAGE = "/PoliceCollectionOfFine/PoliceCollectionOfFine/dUZnOGxNQzFCbEdIckVoQlNaZVV2UT09";
    private static final String DETAILS = "/PoliceCollectionOfFine/PoliceFine_Details";
    private static final String DIGITAB = "/PoliceCollectionOfFine/OffencesDetails";
    private static final String IMAGE = "/PoliceCollectionOfFine/OffencesDetailsByNoitce";
    private static final String EVIDENCE = "/Evidence/";
    private static final String SERVICE_ID = "41";
    private static final String SERVICE_CODE = "BPS";
    private static final String SESSION_COOKIE = "ASP.NET_SessionId";

    /** Pages out of service (answered 503) and whether searches need a captcha, as a test sets them. */
    private static final Set<String> pagesDown = ConcurrentHashMap.newKeySet();
    private static volatile boolean captchaRequired;
    /** Requests wait here while a test holds the site, as on a slow connection. */
    private static volatile CountDownLatch held = new CountDownLatch(0);

    private final SecureRandom random = new SecureRandom();
    private final List<Map<String, String>> fines = new ArrayList<>();
    private final byte[] evidence;
    /** Session id to {anti-forgery token, "guest" once the guest login page was seen}. */
    private final Map<String, String[]> sessions = new LinkedHashMap<>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String[]> eldest) {
            return size() > 200;
        }
    };

    public FinesSite() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                FinesSite.class.getResourceAsStream("fines.tsv"), StandardCharsets.UTF_8))) {
            String[] names = in.readLine().split("\t");
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank()) {
                    continue;
                }
                String[] values = line.split("\t");
                Map<String, String> fine = new HashMap<>();
                for (int i = 0; i < names.length; i++) {
                    fine.put(names[i], i < values.length ? values[i] : "");
                }
                fines.add(fine);
            }
        }
        evidence = FinesSite.class.getResourceAsStream("evidence.png").readAllBytes();
    }

    public static void setPageDown(String path, boolean down) {
        if (down) {
            pagesDown.add(path);
        } else {
            pagesDown.remove(path);
        }
    }

    public static void setHeld(boolean hold) {
        if (hold) {
            held = new CountDownLatch(1);
        } else {
            held.countDown();
        }
    }

    public static void setCaptchaRequired(boolean required) {
        captchaRequired = required;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = exchange.getRequestMethod().equals("POST");
        try {
            held.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (pagesDown.contains(path)) {
            StubServer.send(exchange, 503, "text/html", "<html><body><h1>Service Unavailable</h1></body></html>");
        } else if (path.equals("/") && !post) {
            session(exchange, true);
            StubServer.send(exchange, 200, "text/html", "<html><body><a href=\"" + GUEST_LOGIN + "\">Guest</a></body></html>");
        } else if (path.equals(GUEST_LOGIN) && !post) {
            guestLogin(exchange);
        } else if (path.equals(FORM_PAGE) && !post) {
            String[] session = session(exchange, true);
            StubServer.send(exchange, 200, "text/html", "<html><body>" + form(session[0]) + "</body></html>");
        } else if (path.equals(FORM_SEARCH) && post) {
            formSearch(exchange);
        } else if (path.equals(FINE_PAGE) && !post) {
            finePage(exchange);
        } else if (path.equals(DETAILS) && post) {
            details(exchange);
        } else if (path.equals(DIGITAB) && post) {
            digitab(exchange);
        } else if (path.equals(IMAGE) && post) {
            image(exchange);
        } else if (path.startsWith(EVIDENCE) && !post) {
            evidence(exchange, path.substring(EVIDENCE.length()));
        } else {
            StubServer.send(exchange, 404, "text/html", "<html><body>Not Found</body></html>");
        }
    }

    private void guestLogin(HttpExchange exchange) throws IOException {
        String[] session = session(exchange, false);
        if (session == null) {
            redirect(exchange, "/");
            return;
        }
        session[1] = "guest";
        StubServer.send(exchange, 200, "text/html", "<html><body><a href=\"" + FINE_PAGE + "\">Pay fines</a></body></html>");
    }

    private void finePage(HttpExchange exchange) throws IOException {
        String[] session = session(exchange, false);
        if (session == null || session[1] == null) {
            redirect(exchange, GUEST_LOGIN);
            return;
        }
        StubServer.send(exchange, 200, "text/html", "<html><body><form id=\"frmFine\">"
                + "<input id=\"ServiceId\" type=\"hidden\" value=\"" + SERVICE_ID + "\">"
                + "<input id=\"FineServiceCode\" type=\"hidden\" value=\"" + SERVICE_CODE + "\">"
                + "<input id=\"DuplicateCheckRequired\" type=\"hidden\" value=\"False\">"
                + "<input id=\"CaptchaResponse\" type=\"hidden\" value=\"\">"
                + "<input name=\"__RequestVerificationToken\" type=\"hidden\" value=\"" + session[0] + "\">"
                + "<input id=\"SearchValue\" type=\"text\"></form></body></html>");
    }

    /** The form search: the fine form again, and below it the controller div with the result. */
    private void formSearch(HttpExchange exchange) throws IOException {
        Map<String, String> form = StubServer.parseForm(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        String[] session = session(exchange, false);
        if (session == null || !session[0].equals(form.get("__RequestVerificationToken"))
                || !SERVICE_ID.equals(form.get("ServiceId")) || !SERVICE_CODE.equals(form.get("FineServiceCode"))
                || !"REGNO".equals(form.get("SearchBy"))) {
            StubServer.send(exchange, 400, "text/html", "<html><body><h2>Your session has expired. Please start again.</h2></body></html>");
            return;
        }
        String number = normalise(form.get("SearchValue"));
        List<Map<String, String>> found = find(number, "fine");
        String result;
        // Any non-empty CaptchaResponse passes here, whereas a real captcha check verifies the
        // answer against the challenge it served; the stub imitates only whether the field was
        // left empty.
        if (captchaRequired && form.getOrDefault("CaptchaResponse", "").isEmpty()) {
            result = " ng-init=\"init(" + attribute(failure("Please enter valid Captcha")) + ")\">";
        } else if (found.isEmpty()) {
            result = "><div id=\"Message\">No fine details found for " + number + "</div>";
        } else {
            result = " ng-init=\"init(" + attribute("{\"Response\":{\"ResponseVal\":true,\"Reason\":\"\"},\"FineCollList\":"
                    + fineList(found) + "}") + ")\">";
        }
        StubServer.send(exchange, 200, "text/html", "<html><body>" + form(session[0])
                + "<div ng-controller='PoliceCollectionOfFineController'" + result + "</div></body></html>");
    }

    /** The older search: query parameters, the token in a header, and a JSON answer. */
    private void details(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.parseForm(exchange.getRequestURI().getRawQuery());
        if (!authorised(exchange, query) || !SERVICE_ID.equals(query.get("CityServiceId"))
                || !"APICALL".equals(query.get("FetchType")) || !"REGNO".equals(query.get("SearchBy"))) {
            StubServer.send(exchange, 200, "application/json", failure("Session expired"));
            return;
        }
        String number = normalise(query.get("SearchValue"));
        List<Map<String, String>> found = find(number, "fine");
        List<Map<String, String>> digitab = find(number, "digitab");
        // As in the form search, any non-empty CaptchaResponse is accepted here; the answer itself
        // is never checked.
        if (captchaRequired && query.getOrDefault("CaptchaResponse", "").isEmpty()) {
            StubServer.send(exchange, 200, "application/json", failure("Invalid Captcha"));
        } else if (found.isEmpty() && digitab.isEmpty()) {
            StubServer.send(exchange, 200, "application/json", failure("No fine details found"));
        } else {
            StubServer.send(exchange, 200, "application/json", "{\"Response\":{\"ResponseVal\":true,\"Reason\":\"\"},"
                    + "\"PoliceFineDetailsList\":" + fineList(found) + ",\"OffencesDtls\":{\"base_url\":\""
                    + SITE + EVIDENCE + "\",\"Data\":" + digitabList(digitab) + "}}");
        }
    }

    private void digitab(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.parseForm(exchange.getRequestURI().getRawQuery());
        if (!authorised(exchange, query)) {
            StubServer.send(exchange, 200, "application/json", "{\"respCode\":401,\"respText\":\"Unauthorized\",\"Data\":null}");
            return;
        }
        StubServer.send(exchange, 200, "application/json", "{\"respCode\":200,\"respText\":\"Success\",\"base_url\":\""
                + SITE + EVIDENCE + "\",\"Data\":" + digitabList(find(normalise(query.get("SearchValue")), "digitab")) + "}");
    }

    private void image(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.parseForm(exchange.getRequestURI().getRawQuery());
        if (!authorised(exchange, query)) {
            StubServer.send(exchange, 401, "application/json", "{\"Message\":\"Unauthorized\"}");
            return;
        }
        for (Map<String, String> fine : find(normalise(query.get("Registration_Number")), null)) {
            if (fine.get("Notice").equals(query.get("Notice_Number")) && fine.get("Image").equals("yes")) {
                StubServer.send(exchange, 200, "application/json",
                        "{\"ImageURL\":\"" + SITE + EVIDENCE + fine.get("Notice") + ".png\"}");
                return;
            }
        }
        StubServer.send(exchange, 200, "application/json", "{\"Message\":\"No image found\"}");
    }

    private void evidence(HttpExchange exchange, String file) throws IOException {
        for (Map<String, String> fine : fines) {
            if (file.equals(fine.get("Notice") + ".png") && fine.get("Image").equals("yes")) {
                StubServer.send(exchange, 200, "image/png", evidence);
                return;
            }
        }
        StubServer.send(exchange, 404, "text/html", "<html><body>Not Found</body></html>");
    }

    private boolean authorised(HttpExchange exchange, Map<String, String> query) {
        String[] session = session(exchange, false);
        return session != null && session[0].equals(exchange.getRequestHeaders().getFirst("X-XSRF-Token"))
                && SERVICE_CODE.equals(query.get("ServiceCode"));
    }

    private String form(String token) {
        return "<form action=\"" + FORM_SEARCH + "\" method=\"post\" id=\"frmTrafficFine\">"
                + hidden("__RequestVerificationToken", token)
                + hidden("EQMSTimestamp", String.valueOf(System.currentTimeMillis()))
                + hidden("ServiceId", SERVICE_ID)
                + hidden("FineServiceCode", SERVICE_CODE)
                + hidden("PostType", "Search")
                + hidden("TokenNumber", String.valueOf(100000 + random.nextInt(900000)))
                + hidden("CaptchaRequired", captchaRequired ? "True" : "False")
                + hidden("CaptchaResponse", "")
                + "<select name=\"SearchBy\"><option value=\"REGNO\">Registration number</option></select>"
                + "<input name=\"SearchValue\" type=\"text\"><button type=\"submit\">Search</button></form>";
    }

    private static String hidden(String name, String value) {
        return "<input name=\"" + name + "\" type=\"hidden\" value=\"" + value + "\">";
    }

    private List<Map<String, String>> find(String number, String kind) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> fine : fines) {
            if (fine.get("Registration").equals(number) && (kind == null || fine.get("Kind").equals(kind))) {
                found.add(fine);
            }
        }
        return found;
    }

    private static String fineList(List<Map<String, String>> found) {
        List<String> items = new ArrayList<>();
        for (Map<String, String> fine : found) {
            items.add("{\"RegistrationNo\":" + json(fine.get("Registration")) + ",\"NoticeNo\":" + json(fine.get("Notice"))
                    + ",\"OffenceDescription\":" + json(fine.get("Offence")) + ",\"PointName\":" + json(fine.get("Place"))
                    + ",\"FineAmount\":" + json(fine.get("Amount")) + ",\"ViolationDate\":" + json(fine.get("Date"))
                    + ",\"ViolationTime\":" + json(fine.get("Time")) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String digitabList(List<Map<String, String>> found) {
        List<String> items = new ArrayList<>();
        for (Map<String, String> fine : found) {
            items.add("{\"registration_number\":" + json(fine.get("Registration"))
                    + ",\"violation_number\":" + json(fine.get("Notice"))
                    + ",\"offence_name\":" + json(fine.get("Offence")) + ",\"point_name\":" + json(fine.get("Place"))
                    + ",\"fine_amount\":" + json(fine.get("Amount")) + ",\"violation_date\":" + json(fine.get("Date"))
                    + ",\"violation_time\":" + json(fine.get("Time")) + ",\"Evidance_url\":"
                    + json(fine.get("Image").equals("yes") ? fine.get("Notice") + ".png" : "") + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String failure(String reason) {
        return "{\"Response\":{\"ResponseVal\":false,\"Reason\":" + json(reason) + "}}";
    }

    /** The session of the request's cookie; with create, a new one (and its cookie) when there is none. */
    private String[] session(HttpExchange exchange, boolean create) {
        String id = StubServer.cookie(exchange, SESSION_COOKIE);
        synchronized (sessions) {
            String[] session = id == null ? null : sessions.get(id);
            if (session == null && create) {
                id = token(12);
                session = new String[] {token(24), null};
                sessions.put(id, session);
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; path=/; secure; HttpOnly");
            }
            return session;
        }
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    private static String normalise(String number) {
        return number == null ? "" : number.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String attribute(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }
}
