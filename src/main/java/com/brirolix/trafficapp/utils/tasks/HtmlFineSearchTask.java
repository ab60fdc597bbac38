/*
 * Extracts fine records from an already downloaded HTML page, with no network access.
 * extractFineJson finds the controller div and returns the JSON passed to its ng-init call, or the
 * marker NO_FINE when a message div says there are no fines. call() turns that marker into an
 * empty list and passes anything else to parseTickets. parseTickets builds Tickets from
 * FineCollList, or maps a rejected response to a captcha error or a general error.
 * SearchExceptions are logged and returned as the result, and other exceptions are logged,
 * reported and wrapped as ERROR.
 */
package com.brirolix.trafficapp.utils.tasks;

import android.text.TextUtils;

import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.TrafficLogger;
import com.brirolix.trafficapp.utils.SearchState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlFineSearchTask implements SearchTask {
    private final String pageHtml;

    public HtmlFineSearchTask(String pageHtml) {
        this.pageHtml = pageHtml;
    }

    private String extractFineJson(String html)
    {
        String fineJson;
        try {
            // first() returns null when the page has no such div, which leads to the PARSE_ERROR
            // branch below.
            Element divHtml = Jsoup.parse(html).select("div[ng-controller='PoliceCollectionOfFineController']").first();

            if(divHtml != null) {
                String parseString = divHtml.attr("ng-init");
                if(!TextUtils.isEmpty(parseString))
                {
                    // The fine JSON is the argument of the ng-init call
                    fineJson = parseString.substring(parseString.indexOf("(") + 1, parseString.lastIndexOf(")"));
                }
                else
                {
                    Elements divMessage = divHtml.select("div#Message");
                    String message = "";
                    for(Element divM: divMessage)
                    {
                        // Only each div's own text is checked, and the match is loose: any text
                        // containing both "no" and "fine", such as "No fines found", counts.
                        // Without a match, message holds the last div's text.
                        message = divM.ownText().toLowerCase();
                        if(message.contains("no") && message.contains("fine"))
                        {
                            message = "NO_FINE";
                            break;
                        }
                    }
                    if(!message.equalsIgnoreCase("NO_FINE"))
                    {
                        throw new SearchException(SearchState.PARSE_ERROR, "Response JSON could not be extracted");
                    }
                    else
                    {
                        // NO_FINE is returned in place of JSON, and call() compares against this
                        // exact string before any parsing.
                        fineJson = message;
                    }
                }
            }
            else {
                throw new SearchException(SearchState.PARSE_ERROR, "Response JSON could not be extracted");
            }
        } catch (Exception e) {
            throw new SearchException(SearchState.ERROR, "Response JSON could not be extracted", e);
        }

        return fineJson;
    }

    private List parseTickets(String json){
        List tickets = new ArrayList();
        try {
            JSONObject jsonResponse = new JSONObject(json);
            // getJSONObject and getBoolean throw JSONException when Response or ResponseVal is
            // missing, which becomes an ERROR below.
            boolean responseValid = jsonResponse.getJSONObject("Response").getBoolean("ResponseVal");

            if (responseValid)
            {
                JSONArray jsonFineDetails = jsonResponse.getJSONArray("FineCollList");
                for(int i=0;i<jsonFineDetails.length(); i++)
                {
                    JSONObject ticketObject = jsonFineDetails.getJSONObject(i);
                    // Every field except ImageURL is read with getString, so one missing field
                    // fails the whole page rather than just that ticket. ImageURL falls back to an
                    // empty string.
                    Ticket ticket = new Ticket(
                            ticketObject.getString("RegistrationNo"),
                            ticketObject.getString("NoticeNo"),
                            ticketObject.getString("OffenceDescription"),
                            ticketObject.getString("PointName"),
                            ticketObject.getString("FineAmount"),
                            ticketObject.getString("ViolationDate"),
                            ticketObject.getString("ViolationTime"),
                            ticketObject.optString("ImageURL")
                    );
                    tickets.add(ticket);
                }
            }
            else
            {
                // With ResponseVal false, a reason mentioning captcha gives CAPTCHA_ERROR. A
                // reason containing both "no" and "fine" falls through and returns the empty list.
                // Anything else, including an empty reason, gives ERROR.
                String reason = jsonResponse.getJSONObject("Response").optString("Reason");
                if(reason.toLowerCase().contains("captcha"))
                {
                    throw new SearchException(SearchState.CAPTCHA_ERROR, "Captcha is not valid");
                }
                else if(TextUtils.isEmpty(reason) || !(reason.toLowerCase().contains("no") && reason.toLowerCase().contains("fine")))
                {
                    // Not an expected valid JSON
                    throw new SearchException(SearchState.ERROR, "Invalid response received");
                }
            }
        }
        catch (JSONException e)
        {
            throw new SearchException(SearchState.ERROR, "Response could not be parsed as JSON", e);
        }

        return tickets;
    }

    @Override
    public TaskResult call() {
        String json;
        List ticketsList;
        try {
            json = extractFineJson(pageHtml);
            // This check must come before parseTickets, because NO_FINE is not JSON and would fail
            // to parse.
            if(json.equals("NO_FINE")) {
                ticketsList = new ArrayList();
            }
            else
            {
                ticketsList = parseTickets(json);
            }
        } catch (SearchException e) {
            // The SearchException itself becomes the result, so the caller sees its SearchState
            // unchanged.
            TrafficLogger.logError(e.getMessage());
            return new TaskResult(e);
        } catch (Exception e) {
            TrafficLogger.logErrorAndReport("Error", e);
            return new TaskResult(new SearchException(SearchState.ERROR, "Response JSON could not be extracted", e));
        }

        return new TaskResult(ticketsList);
    }
}
