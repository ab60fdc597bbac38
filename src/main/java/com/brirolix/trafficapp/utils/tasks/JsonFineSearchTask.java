/*
 * Turns a fine-search JSON reply into a TaskResult. call() runs parseTickets, which checks
 * Response.ResponseVal, then builds Ticket objects from PoliceFineDetailsList and after that from
 * OffencesDtls.Data, each in array order. When ResponseVal is false, the Reason decides the
 * outcome: a captcha failure, a valid no-fines answer with an empty list, or a generic error.
 * Every parse failure becomes a SearchException, which call() logs and wraps, so call() returns a
 * result instead of throwing in these cases.
 */
package com.brirolix.trafficapp.utils.tasks;

import android.text.TextUtils;

import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.TrafficLogger;
import com.brirolix.trafficapp.utils.SearchState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON that has already been fetched, with no network use. Tickets come from
 * PoliceFineDetailsList plus the optional OffencesDtls.Data.
 */
public class JsonFineSearchTask implements SearchTask {
    /**
     * Raw reply text, kept until call() parses it; each call() parses it again from the start.
     */
    private final String json;

    public JsonFineSearchTask(String json) {
        this.json = json;
    }

    // Prefixes relative evidence paths with the base url
    private String resolveUrl(String baseUrl, String url) {
        // Absolute URLs, an empty url and a missing base are returned unchanged. The http check
        // ignores case and also matches https.
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(url) || url.toLowerCase(Locale.getDefault()).startsWith("http")) {
            return url;
        }

        // Drops one slash when both sides have one: "base/" and "/img.jpg" give "base/img.jpg".
        if (baseUrl.endsWith("/") && url.startsWith("/")) url = url.substring(1);
        // Adds a slash only when neither side has one: "base" and "img.jpg" give "base/img.jpg".
        // When exactly one side has a slash, the two are joined as they are.
        String separator = baseUrl.endsWith("/") || url.startsWith("/") ? "" : "/";
        return baseUrl + separator + url;
    }

    private List parseTickets(String json){
        // Raw list of Ticket objects. It stays empty when the reason is a no-fines answer.
        List tickets = new ArrayList();
        try {

            JSONObject jsonResponse = new JSONObject(json);
            // A missing Response or ResponseVal throws JSONException and ends as ERROR.
            boolean responseValid = jsonResponse.getJSONObject("Response").getBoolean("ResponseVal");

            if (responseValid)
            {
                // When ResponseVal is true the fines array must exist; if it is missing, that
                // counts as a parse error.
                JSONArray jsonFineDetails = jsonResponse.getJSONArray("PoliceFineDetailsList");
                for(int i=0;i<jsonFineDetails.length(); i++)
                {
                    // An element that is not an object also throws JSONException.
                    JSONObject ticketObject = jsonFineDetails.getJSONObject(i);
                    // getString is strict: one missing field fails the whole parse. Only ImageURL
                    // may be absent.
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

                // OffencesDtls and its Data are both optional, and their fields default to "" when
                // absent.
                if (jsonResponse.has("OffencesDtls")) {
                    JSONObject offencesDetails = jsonResponse.getJSONObject("OffencesDtls");
                    // optString gives an empty base when base_url is missing, and resolveUrl then
                    // leaves each evidence URL as given.
                    String baseUrl = offencesDetails.optString("base_url");
                    // optJSONArray returns null when Data is missing or is not an array, and the
                    // loop is skipped.
                    JSONArray offenceData = offencesDetails.optJSONArray("Data");
                    if (offenceData != null) {
                        for (int i = 0; i < offenceData.length(); i++) {
                            JSONObject ticketObject = offenceData.getJSONObject(i);
                            Ticket ticket = new Ticket(
                                    ticketObject.optString("registration_number"),
                                    ticketObject.optString("violation_number"),
                                    ticketObject.optString("offence_name"),
                                    ticketObject.optString("point_name"),
                                    ticketObject.optString("fine_amount"),
                                    ticketObject.optString("violation_date"),
                                    ticketObject.optString("violation_time"),
                                    resolveUrl(baseUrl, ticketObject.optString("Evidance_url"))
                            );
                            // Offence entries are appended after the police-list entries, so both
                            // sources end up in one list.
                            tickets.add(ticket);
                        }
                    }
                }
            }
            else
            {
                // "captcha" is checked first. A reason containing both "no" and "fine" means no
                // fines, which gives an empty list. Any other reason is ERROR. A missing Reason
                // throws JSONException.
                String reason = jsonResponse.getJSONObject("Response").getString("Reason");
                // The match ignores case, so a reason such as "Invalid Captcha" is a captcha
                // error. An empty reason falls through to the next check and becomes ERROR.
                if(reason.toLowerCase().contains("captcha"))
                {
                    // SearchException needs no throws clause here, so it is unchecked. The catch
                    // below takes only JSONException, so this exception passes straight out to
                    // call().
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
            // Only JSONException is converted here. call() catches only SearchException, so other
            // runtime errors leave call() uncaught.
            throw new SearchException(SearchState.ERROR, "Response could not be parsed as JSON", e);
        }

        // Reached on success or on a no-fines reason; in the second case the list is empty.
        return tickets;
    }

    @Override
    public TaskResult call() {
        List ticketsList;
        try {
            ticketsList = parseTickets(json);
        } catch (SearchException e) {
            // Known failures are logged and returned as the result, not rethrown.
            TrafficLogger.logError(e.getMessage());
            // The caller receives the exception, with its SearchState, inside the result rather
            // than as a throw.
            return new TaskResult(e);
        }

        // An empty list here means the search succeeded and found no fines.
        return new TaskResult(ticketsList);
    }
}
