/*
 * Stand-in for the vehicle-registration status site (parivahan.gov.in, /rcdlstatus/), which can't
 * be reached here. Like the JSF site, the status page starts a session (cookie) and hands out a
 * view state and a search button; the form POST must bring all three back and is answered with a
 * JSF partial response: the details table of the one record of that number, a "does not exist"
 * message when there is none, or a "contact concerned authority" message when there are several.
 * Records come from vehicles.tsv (first line: field labels, then one record per line).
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VehicleSite implements HttpHandler {
    private static final String STATUS_PAGE = "/rcdlstatus/";
    private static final String FORM_ACTION = "/rcdlstatus/vahan/rcDlHome.xhtml";
    private static final String NUMBER_FIELD = "Registration No";

    private final SecureRandom random = new SecureRandom();
    private final String[] labels;
    private final List<String[]> records = new ArrayList<>();
    /** Session id to {view state, button id}; the oldest sessions are dropped. */
    private final Map<String, String[]> sessions = new LinkedHashMap<>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String[]> eldest) {
            return size() > 200;
        }
    };

    public VehicleSite() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                VehicleSite.class.getResourceAsStream("vehicles.tsv"), StandardCharsets.UTF_8))) {
            labels = in.readLine().split("\t");
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank()) {
                    records.add(line.split("\t"));
                }
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(STATUS_PAGE) && exchange.getRequestMethod().equals("GET")) {
            statusPage(exchange);
        } else if (path.equals(FORM_ACTION) && exchange.getRequestMethod().equals("POST")) {
            search(exchange);
        } else {
            StubServer.send(exchange, 404, "text/html", "<html><body>Not Found</body></html>");
        }
    }

    private void statusPage(HttpExchange exchange) throws IOException {
        // Every GET starts a new session and cookie, even when the request already brings a
        // JSESSIONID; a servlet container would keep the session that the cookie names.
        String sessionId = token(16);
        String viewState = token(24);
        String buttonId = "form_rcdl:j_idt" + (30 + random.nextInt(40));
        synchronized (sessions) {
            sessions.put(sessionId, new String[] {viewState, buttonId});
        }
        exchange.getResponseHeaders().add("Set-Cookie",
                "JSESSIONID=" + sessionId + "; Path=/rcdlstatus; Secure; HttpOnly");
        StubServer.send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><title>RC Status</title></head><body>"
                + "<form id=\"form_rcdl\" name=\"form_rcdl\" method=\"post\" action=\"" + FORM_ACTION + "\">"
                + "<input type=\"hidden\" name=\"form_rcdl\" value=\"form_rcdl\"/>"
                + "<div id=\"form_rcdl:j_idt12\"><label>Vehicle Number</label>"
                + "<input id=\"form_rcdl:tf_reg_no1\" name=\"form_rcdl:tf_reg_no1\" maxlength=\"7\"/>"
                + "<input id=\"form_rcdl:tf_reg_no2\" name=\"form_rcdl:tf_reg_no2\" maxlength=\"4\"/></div>"
                + "<button id=\"" + buttonId + "\" name=\"" + buttonId + "\" type=\"submit\">Check Status</button>"
                + "<div id=\"form_rcdl:pnl_show\"></div><div id=\"form_rcdl:rcdl_pnl\"></div>"
                + "<input type=\"hidden\" name=\"javax.faces.ViewState\" id=\"j_id1:javax.faces.ViewState:0\" value=\""
                + viewState + "\"/></form></body></html>");
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> form = StubServer.parseForm(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        String[] session;
        synchronized (sessions) {
            session = sessions.get(StubServer.cookie(exchange, "JSESSIONID"));
        }
        if (session == null || !session[0].equals(form.get("javax.faces.ViewState"))
                || !session[1].equals(form.get("javax.faces.source")) || !form.containsKey(session[1])) {
            StubServer.send(exchange, 200, "text/xml", "<?xml version='1.0' encoding='UTF-8'?><partial-response><error>"
                    + "<error-name>class javax.faces.application.ViewExpiredException</error-name>"
                    + "<error-message><![CDATA[View could not be restored.]]></error-message>"
                    + "</error></partial-response>");
            return;
        }
        String number = (form.getOrDefault("form_rcdl:tf_reg_no1", "")
                + form.getOrDefault("form_rcdl:tf_reg_no2", "")).toUpperCase(Locale.ROOT);
        List<String[]> found = new ArrayList<>();
        int numberColumn = List.of(labels).indexOf(NUMBER_FIELD);
        for (String[] record : records) {
            if (record[numberColumn].replaceAll("[^A-Za-z0-9]", "").equalsIgnoreCase(number)) {
                found.add(record);
            }
        }
        StringBuilder changes = new StringBuilder();
        for (String id : form.getOrDefault("javax.faces.partial.render", "").split(" ")) {
            if (id.isEmpty()) {
                continue;
            }
            String content = id.endsWith(":rcdl_pnl") && found.size() == 1 ? table(found.get(0)) : "";
            changes.append("<update id=\"").append(id).append("\"><![CDATA[<div id=\"").append(id)
                    .append("\">").append(content).append("</div>]]></update>");
        }
        changes.append("<update id=\"j_id1:javax.faces.ViewState:0\"><![CDATA[").append(session[0])
                .append("]]></update>");
        if (found.isEmpty()) {
            changes.append(message("Registration No. does not exist!!! Please check the number."));
        } else if (found.size() > 1) {
            changes.append(message("More than one record found for " + number
                    + ". Please contact concerned Registering Authority."));
        }
        StubServer.send(exchange, 200, "text/xml", "<?xml version='1.0' encoding='UTF-8'?><partial-response><changes>"
                + changes + "</changes></partial-response>");
    }

    /** The record as rows of label/value cell pairs, two pairs a row. */
    private String table(String[] record) {
        StringBuilder html = new StringBuilder("<table class=\"table\"><tbody>");
        for (int i = 0; i < labels.length; i += 2) {
            html.append("<tr>").append(cells(record, i));
            if (i + 1 < labels.length) {
                html.append(cells(record, i + 1));
            }
            html.append("</tr>");
        }
        return html.append("</tbody></table>").toString();
    }

    private String cells(String[] record, int i) {
        return "<td><span class=\"font-bold\">" + escape(labels[i]) + ":</span></td><td>"
                + escape(i < record.length ? record[i] : "") + "</td>";
    }

    private static String message(String detail) {
        return "<eval><![CDATA[PrimeFaces.cw('Growl','growl',{id:'form_rcdl:msgs'});"
                + "PF('growl').renderMessage({summary:\"Alert\",detail:\"" + detail + "\"});;]]></eval>";
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02X", x));
        }
        return hex.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
