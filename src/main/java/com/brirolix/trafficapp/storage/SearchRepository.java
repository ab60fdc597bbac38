/*
 * Connects callers to the saved-search table. History is read once as live data, and vehicle
 * numbers are turned into rows that are written on the shared single-thread executor. Saves and
 * clears therefore run off the calling thread, in the order they were submitted.
 */
package com.brirolix.trafficapp.storage;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.brirolix.trafficapp.model.VehicleNumber;

import java.util.Date;
import java.util.List;

import db.FineData;
import db.SearchDao;

public class SearchRepository {

    private final SearchDao dao;
    private final LiveData<List<FineData>> history;

    public SearchRepository(Context context) {
        SearchDatabase searchDatabase = SearchDatabase.getInstance(context);
        dao = searchDatabase.searchDao();
        // The query is built once, so every getHistory call returns the same LiveData, which
        // updates as the table changes.
        history = dao.getAll();
    }

    public LiveData<List<FineData>> getHistory() {
        return history;
    }

    /**
     * Blocking DAO write; reached only through the executor in saveSearch.
     */
    private void insert(FineData fineData) {
        dao.insert(fineData);
    }

    public void clearHistory() {
        SearchDatabase.executor.execute(dao::deleteAll);
    }

    public void saveSearch(VehicleNumber vehicleNumber) {
        FineData fineData = new FineData();
        fineData.state = vehicleNumber.state;
        fineData.rto = vehicleNumber.rto;
        fineData.prefix = vehicleNumber.prefix;
        fineData.number = vehicleNumber.number;
        // The lower-cased string form becomes the uniquely indexed value, so numbers differing
        // only in letter case map to the same entry.
        fineData.value = vehicleNumber.toString().toLowerCase();
        // Milliseconds since the epoch at the moment of submission, not when the write runs.
        fineData.searchTime = new Date().getTime();
        SearchDatabase.executor.execute(() -> insert(fineData));
    }
}
