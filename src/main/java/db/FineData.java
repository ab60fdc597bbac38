/*
 * Room entity for the searched_numbers table. The id is assigned by SQLite when a row is inserted
 * with 0, rto is stored in the district column, and search_time orders the history.
 */
package db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One searched vehicle number in the recent-search history. value is the lower-cased joined
 * number, unique, so searching a number again replaces its row.
 */
@Entity(tableName = "searched_numbers", indices = {@Index(value = {"value"}, unique = true)})
public class FineData {

    // Left at 0 on new rows: the insert binds nullif(?, 0), so SQLite chooses the id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;

    public String state;

    @ColumnInfo(name = "district")
    public String rto;

    public String prefix;

    public String number;

    public String value;

    @ColumnInfo(name = "search_time")
    public long searchTime;
}
