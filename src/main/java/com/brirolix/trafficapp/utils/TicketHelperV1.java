/*
 * Reuses the TicketHelperV2 flow but swaps in other tasks through its three factory methods.
 * JsonFineSearchTask takes the list input as a JSON string, FineDetailsTask runs a search with
 * session state, and SessionInitTask is the default task.
 */
package com.brirolix.trafficapp.utils;

import com.brirolix.trafficapp.utils.tasks.FineDetailsTask;
import com.brirolix.trafficapp.utils.tasks.JsonFineSearchTask;
import com.brirolix.trafficapp.utils.tasks.SearchTask;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.brirolix.trafficapp.utils.tasks.SessionInitTask;

import model.SessionState;

import okhttp3.OkHttpClient;

public class TicketHelperV1 extends TicketHelperV2 {
    public TicketHelperV1(ResultCallbacks resultCallbacks) {
        super(resultCallbacks);
    }

    @Override
    protected SearchTask createListTask(String json) {
        return new JsonFineSearchTask(json);
    }

    @Override
    protected SearchTask createSearchTask(OkHttpClient client, SessionState sessionData, String searchValue) {
        // FineDetailsTask takes the search value before the session state, the reverse of this
        // method's parameter order.
        return new FineDetailsTask(client, searchValue, sessionData);
    }

    @Override
    protected SearchTask createDefaultTask(OkHttpClient client) {
        return new SessionInitTask(client);
    }
}
