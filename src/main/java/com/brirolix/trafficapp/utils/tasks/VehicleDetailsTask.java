package com.brirolix.trafficapp.utils.tasks;

import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.TrafficLogger;
import com.brirolix.trafficapp.utils.SearchState;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rf.m_2;
import rf.t_2;

/**
 * Looks up registration details on parivahan and returns a map from row label, with colons
 * removed, to cell text.
 */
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
        // Example: "KA01AB1234" becomes "KA01AB-1234", giving the parts "KA01AB" and "1234". Input
        // that does not match, such as one with five trailing digits, becomes "". Its split has no
        // second element, so the outer catch reports NO_RECORD_ERROR.
        Matcher matcher = pattern.matcher(rtoNumberText);
        if(matcher.matches())
            rtoNumberText = matcher.replaceFirst("$1$2$3-$4");
        else
            rtoNumberText = "";

        try {
            String[] rcTextSplit = rtoNumberText.split("-");
            rcNumberPart1 = rcTextSplit[0];
            rcNumberPart2 = rcTextSplit[1];
            try {
                // The cookies and ViewState read from this page are passed into the form POST
                // below.
                of.a_2.e_2 loginIndex = of.b_2.a("https://parivahan.gov.in/rcdlstatus/?pur_cd=102").d(true).h(true).f(of.a_2.c_2.GET).c();

                if (loginIndex.e() > 500) {
                    throw new SearchException(SearchState.ERROR, "500 Server Error");
                }
                Map cookies = loginIndex.c();

                String state, viewState, buttonId;

                m_2 body = of.b_2.b(loginIndex.d());
                t_2 stateInp = body.T0("name", "javax.faces.ViewState").t();
                // Fall back to looking the view state up by its id
                state = (stateInp == null ? body.S0("j_id1:javax.faces.ViewState:0") : stateInp).n("value");

                body = of.b_2.b(loginIndex.d());
                // The first button whose id starts with "form_rcdl:j_idt" is used. If there is
                // none, get(0) throws and the result is ERROR "Server is down".
                m_2 buttonInp = body.U0("id", "form_rcdl:j_idt").C("button").get(0);
                buttonId = buttonInp.n("id").trim();

                // The registration number goes in as two fields. buttonId is sent both as the
                // source and as its own field.
                viewState = of.b_2.a("https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml").d(true).f(of.a_2.c_2.POST)
                        .j(cookies).i("https://parivahan.gov.in/rcdlstatus/?pur_cd=102")
                        .b("Content-Type", "application/x-www-form-urlencoded")
                        .b("Host", "parivahan.gov.in")
                        .b("Accept", "application/xml, text/xml, */*; q=0.01")
                        .b("Accept-Language", "en-US,en;q=0.5")
                        .b("Accept-Encoding", "gzip, deflate, br")
                        .b("X-Requested-With", "XMLHttpRequest")
                        .b("Faces-Request", "partial/ajax")
                        .b("Origin", "https://parivahan.gov.in")
                        .a("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36")
                        .g("javax.faces.partial.ajax", "true")
                        .g("javax.faces.source", buttonId)
                        .g("javax.faces.partial.execute", "@all")
                        .g("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl")
                        .g(buttonId, buttonId)
                        .g("form_rcdl", "form_rcdl")
                        .g("form_rcdl:tf_reg_no1", rcNumberPart1)
                        .g("form_rcdl:tf_reg_no2", rcNumberPart2)
                        .g("javax.faces.ViewState", state)
                        .c().d();

                String prettyMessage;
                if (viewState.contains("Registration No. does not exist!!!")) {
                    throw new SearchException(SearchState.NO_RECORD_ERROR, "No vehicle record found");
                }
                if (viewState.contains("Please contact concerned")) {
                    // The 7 skips the length of "detail:". Surrounding quotes are then stripped. A
                    // missing end marker makes substring throw, which is reported as ERROR.
                    prettyMessage = viewState.substring(viewState.indexOf("detail:") + 7, viewState.indexOf("});;]]></eval></changes></partial-response>"));
                    prettyMessage = prettyMessage.replaceAll("^\"|\"$", "");
                    throw new SearchException(SearchState.MULTI_RECORD_ERROR, prettyMessage);
                }
                String prettyHTML;
                // Keeps everything from the first "<table" up to the last "</table>", excluding
                // it. A reply with no table throws here and ends as ERROR.
                prettyHTML = viewState.substring(viewState.indexOf("<table"), viewState.lastIndexOf("</table>"));
                prettyHTML = "<!DOCTYPE html><html><body>" + prettyHTML + "</body></html>";
                m_2 html = of.b_2.b(prettyHTML);
                m_2 vdTable = html.m1("table").t();
                if (vdTable == null) {
                    throw new SearchException(SearchState.NO_RECORD_ERROR, "No vehicle record found");
                }
                tf.b_2 vdRows = vdTable.m1("tr");
                for (m_2 vdRow : vdRows) {
                    tf.b_2 vdValuePairs = vdRow.m1("td");
                    // Rows with 2 cells give one pair and rows with 4 give two. Other rows are
                    // skipped. A repeated label overwrites the earlier value.
                    if (vdValuePairs.size() == 2) {
                        vehicleDetailsMap.put(vdValuePairs.get(0).s1().replace(":", ""), vdValuePairs.get(1).s1());
                    } else if (vdValuePairs.size() == 4) {
                        vehicleDetailsMap.put(vdValuePairs.get(0).s1().replace(":", ""), vdValuePairs.get(1).s1());
                        vehicleDetailsMap.put(vdValuePairs.get(2).s1().replace(":", ""), vdValuePairs.get(3).s1());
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
            // Only the split of the registration number reaches here, so it is reported as
            // NO_RECORD_ERROR.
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
            TrafficLogger.logError(e.getMessage());
            return new TaskResult(e);
        }

        return new TaskResult(details);
    }
}
