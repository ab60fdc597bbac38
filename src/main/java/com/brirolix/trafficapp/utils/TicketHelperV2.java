package com.brirolix.trafficapp.utils;

import com.brirolix.trafficapp.utils.tasks.FineSearchTask;
import com.brirolix.trafficapp.utils.tasks.FormPageTask;
import com.brirolix.trafficapp.utils.tasks.HtmlFineSearchTask;
import com.brirolix.trafficapp.utils.tasks.SearchTask;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

import model.SessionState;

import okhttp3.OkHttpClient;

/**
 * Supplies the V2 tasks to TicketHelperV2Base: HtmlFineSearchTask for lists, FineSearchTask for a search
 * with session state, and FormPageTask otherwise. TicketHelperV1 overrides all three.
 */
public class TicketHelperV2 extends TicketHelperV2Base {
    public TicketHelperV2(ResultCallbacks resultCallbacks) {
        super(resultCallbacks);
    }

    @Override
    protected SearchTask createListTask(String pageHtml) {
        return new HtmlFineSearchTask(pageHtml);
    }

    @Override
    protected SearchTask createSearchTask(OkHttpClient client, SessionState sessionData, String searchValue) {
        return new FineSearchTask(client, searchValue, sessionData);
    }

    @Override
    protected SearchTask createDefaultTask(OkHttpClient client) {
        return new FormPageTask(client);
    }
}
