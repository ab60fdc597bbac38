/*
 * Looks up registration details for one vehicle by driving a public JSF status form in two
 * requests and scraping the returned table into a map. fetchDetails splits the registration number
 * into two parts. It then GETs the form page for its cookies, view state and submit button id, and
 * POSTs a partial AJAX request that submits both parts. The reply is checked for known no-record
 * and multi-record messages before its table rows are read as label and value pairs. call() logs
 * and returns any SearchException, and otherwise returns the filled map.
 */
package com.brirolix.trafficapp.utils.tasks;

import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.TrafficLogger;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VehicleDetailsTask implements SearchTask {
    private final String registrationNumber;

    public VehicleDetailsTask(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    private Map fetchDetails(String rtoNumberText) {
        final Map vehicleDetailsMap = new HashMap();
        String rcNumberPart1;
        String rcNumberPart2;

        // Insert a dash before the trailing number so both parts can be split apart
        Pattern pattern = Pattern.compile("(\\w{2})(\\d{2})(\\D*?)(\\d{1,4})");
        // Example: "KA01AB1234" matches as KA, 01, AB and 1234 and becomes "KA01AB-1234". The
        // whole text must match, so any other shape becomes empty and fails the split below.
        Matcher matcher = pattern.matcher(rtoNumberText);
        if(matcher.matches())
            rtoNumberText = matcher.replaceFirst("$1$2$3-$4");
        else
            rtoNumberText = "";

        try {
            // An empty text splits into a single element, so rcTextSplit[1] throws and the outer
            // catch reports NO_RECORD_ERROR.
            String[] rcTextSplit = rtoNumberText.split("-");
            rcNumberPart1 = rcTextSplit[0];
            rcNumberPart2 = rcTextSplit[1];
            try {
                // ignoreHttpErrors stops an error status from throwing here, so the status can be
                // checked below, where only codes of 500 and above count as failures.
                Connection.Response loginIndex = Jsoup.connect("https://parivahan.gov.in/rcdlstatus/?pur_cd=102").ignoreContentType(true).ignoreHttpErrors(true).method(Connection.Method.GET).execute();

                if (loginIndex.statusCode() >= 500) {
                    throw new SearchException(SearchState.ERROR, "500 Server Error");
                }
                // These session cookies are sent with the POST below, together with the view state
                // read from this same page.
                Map cookies = loginIndex.cookies();

                String viewState, responseBody, buttonId;

                Element body = Jsoup.parse(loginIndex.body());
                // If neither the named lookup nor the id lookup finds the field, attr is called on
                // null and the attempt ends as the ERROR "Server is down".
                Element stateInp = body.getElementsByAttributeValue("name", "javax.faces.ViewState").first();
                // Fall back to looking the view state up by its id
                viewState = (stateInp == null ? body.getElementById("j_id1:javax.faces.ViewState:0") : stateInp).attr("value");

                body = Jsoup.parse(loginIndex.body());
                // The button id is matched by its id prefix rather than a fixed value. If no
                // button matches, get(0) throws and the attempt ends as the ERROR "Server is
                // down".
                Element buttonInp = body.getElementsByAttributeValueStarting("id", "form_rcdl:j_idt").select("button").get(0);
                buttonId = buttonInp.attr("id").trim();

                // Sent as a JSF partial AJAX request. The button id goes both as the source and as
                // a form field, and the render list names the panels whose markup the XML reply
                // carries.
                responseBody = Jsoup.connect("https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml").ignoreContentType(true).method(Connection.Method.POST)
                        .cookies(cookies).referrer("https://parivahan.gov.in/rcdlstatus/?pur_cd=102")
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .header("Host", "parivahan.gov.in")
                        .header("Accept", "application/xml, text/xml, */*; q=0.01")
                        .header("Accept-Language", "en-US,en;q=0.5")
                        .header("Accept-Encoding", "gzip, deflate, br")
                        .header("X-Requested-With", "XMLHttpRequest")
                        .header("Faces-Request", "partial/ajax")
                        .header("Origin", "https://parivahan.gov.in")
                        .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36")
                        .data("javax.faces.partial.ajax", "true")
                        .data("javax.faces.source", buttonId)
                        .data("javax.faces.partial.execute", "@all")
                        .data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl")
                        .data(buttonId, buttonId)
                        .data("form_rcdl", "form_rcdl")
                        .data("form_rcdl:tf_reg_no1", rcNumberPart1)
                        .data("form_rcdl:tf_reg_no2", rcNumberPart2)
                        .data("javax.faces.ViewState", viewState)
                        .execute().body();

                String prettyMessage;
                // The known messages are checked first so they get their own states. A reply with
                // no table would otherwise make the substring below throw and end as ERROR.
                if (responseBody.contains("Registration No. does not exist!!!")) {
                    throw new SearchException(SearchState.NO_RECORD_ERROR, "No vehicle record found");
                }
                if (responseBody.contains("Please contact concerned")) {
                    // The 7 skips the length of "detail:", and the slice ends at the fixed closing
                    // sequence of the partial response. If either marker is missing, substring
                    // throws and the result is ERROR.
                    prettyMessage = responseBody.substring(responseBody.indexOf("detail:") + 7, responseBody.indexOf("});;]]></eval></changes></partial-response>"));
                    prettyMessage = prettyMessage.replaceAll("^\"|\"$", "");
                    throw new SearchException(SearchState.MULTI_RECORD_ERROR, prettyMessage);
                }
                String prettyHTML;
                // The slice runs from the first "<table" to the start of the last "</table>",
                // cutting off that closing tag, which Jsoup supplies when it parses the wrapped
                // page.
                prettyHTML = responseBody.substring(responseBody.indexOf("<table"), responseBody.lastIndexOf("</table>"));
                prettyHTML = "<!DOCTYPE html><html><body>" + prettyHTML + "</body></html>";
                Element html = Jsoup.parse(prettyHTML);
                // Only the first table is read, though select("tr") also picks up the rows of any
                // table nested inside it.
                Element vdTable = html.select("table").first();
                if (vdTable == null) {
                    throw new SearchException(SearchState.NO_RECORD_ERROR, "No vehicle record found");
                }
                Elements vdRows = vdTable.select("tr");
                for (Element vdRow : vdRows) {
                    Elements vdValuePairs = vdRow.select("td");
                    // A two-cell row holds one label and value, and a four-cell row holds two.
                    // Colons are removed from labels, so "Owner Name:" becomes the key "Owner
                    // Name". Other row shapes are skipped, and a repeated label overwrites the
                    // earlier value.
                    if (vdValuePairs.size() == 2) {
                        vehicleDetailsMap.put(vdValuePairs.get(0).text().replace(":", ""), vdValuePairs.get(1).text());
                    } else if (vdValuePairs.size() == 4) {
                        vehicleDetailsMap.put(vdValuePairs.get(0).text().replace(":", ""), vdValuePairs.get(1).text());
                        vehicleDetailsMap.put(vdValuePairs.get(2).text().replace(":", ""), vdValuePairs.get(3).text());
                    }
                }
            } catch (SearchException e) {
                throw e;
            } catch (IOException e) {
                throw new SearchException(SearchState.CONNECTION_ERROR, "Getting RC details failed", e);
            } catch (Exception e) {
                throw new SearchException(SearchState.ERROR, "Server is down", e);
            }
        } catch (SearchException e) {
            throw e;
        } catch (Exception e) {
            // Reached only by failures in splitting the number, because every exception from the
            // network block arrives here already as a SearchException.
            throw new SearchException(SearchState.NO_RECORD_ERROR, "No vehicle record found", e);
        }

        return vehicleDetailsMap;
    }

    @Override
    public TaskResult call() {
        Map details;
        try {
            details = fetchDetails(registrationNumber);
        } catch (SearchException e) {
            // Only the message is logged, and the exception itself becomes the result, so callers
            // read its SearchState.
            TrafficLogger.logError(e.getMessage());
            return new TaskResult(e);
        }

        return new TaskResult(details);
    }
}
