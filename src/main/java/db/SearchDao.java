/*
 * Room queries for the search history: a newest-first list as LiveData, an insert that replaces
 * any row with the same unique value, and a delete of every row.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SearchDao {

    @Query("SELECT * FROM searched_numbers ORDER BY search_time DESC")
    LiveData<List<FineData>> getAll();

    /**
     * REPLACE deletes the clashing row and inserts a fresh one, so a repeated search gets a new
     * _id and the new search_time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FineData fineData);

    @Query("DELETE FROM searched_numbers")
    void deleteAll();
}
