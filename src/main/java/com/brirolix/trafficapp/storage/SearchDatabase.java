/*
 * Holds one process-wide Room database for saved searches plus a single-thread executor that
 * callers use for writes. getInstance builds the database lazily with double-checked locking, and
 * searchDao exposes its data access object.
 */
package com.brirolix.trafficapp.storage;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import db.SearchDao;

public abstract class SearchDatabase extends RoomDatabase {

    /**
     * One thread, so writes submitted close together (a save and a clear, say) run in the order
     * they were submitted.
     */
    static final ExecutorService executor =
            Executors.newSingleThreadExecutor();
    /**
     * Volatile so that a thread skipping the lock in getInstance still sees a fully built database
     * once it has been assigned.
     */
    private static volatile SearchDatabase instance;

    /**
     * Builds from the application context so the singleton never holds an activity. The second
     * null check inside the lock stops two threads that both saw null from building two databases.
     */
    static SearchDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchDatabase.class) {
                if (instance == null) {
                    instance =
                            Room
                            .databaseBuilder(context.getApplicationContext(), SearchDatabase.class,
                                    "search_database")
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SearchDao searchDao();
}
