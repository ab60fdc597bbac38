package com.brirolix.trafficapp.utils;

import com.brirolix.trafficapp.utils.tasks.FineSearchTask;
import com.brirolix.trafficapp.utils.tasks.FormPageTask;
import com.brirolix.trafficapp.utils.tasks.ListTaskV2;
import com.brirolix.trafficapp.utils.tasks.SearchTask;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

import model.SessionState;

import se.b0_2;

/**
 * Supplies the V2 tasks to TicketHelperV2Base: ListTaskV2 for lists, FineSearchTask for a search
 * with session state, and FormPageTask otherwise. TicketHelperV1 overrides all three.
 */
public class TicketHelperV2 extends TicketHelperV2Base {
    public TicketHelperV2(ResultCallbacks resultCallbacks) {
        super(resultCallbacks);
    }

    @Override
    protected SearchTask createListTask(String searchValue) {
        return new ListTaskV2(searchValue);
    }

    @Override
    protected SearchTask createSearchTask(b0_2 client, SessionState sessionData, String searchValue) {
        return new FineSearchTask(client, searchValue, sessionData);
    }

    @Override
    protected SearchTask createDefaultTask(b0_2 client) {
        return new FormPageTask(client);
    }
}
