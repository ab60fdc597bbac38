/*
 * Implements SearchDao on a RoomDatabase with one prepared insert, one shared delete statement,
 * and a query whose LiveData runs again when searched_numbers changes. Both writes run inside a
 * transaction and must not be called during a suspending transaction. Reads build each FineData
 * field by field from the cursor, keeping SQL NULLs as null strings.
 */
package db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FineData> __insertionAdapterOfFineData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Both statement objects are made once per DAO instance and reused across calls.
  public SearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFineData = new EntityInsertionAdapter<FineData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new FineData gets its id from SQLite. The
        // column order matches the bind indexes below, and rto goes to district.
        return "INSERT OR REPLACE INTO `searched_numbers` (`_id`,`state`,`district`,`prefix`,`number`,`value`,`search_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FineData entity) {
        // Indexes start at 1 and follow the column list of the INSERT.
        statement.bindLong(1, entity.id);
        // A null string is bound as SQL NULL instead of going to bindString; the same pattern
        // repeats for each text column.
        if (entity.state == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.state);
        }
        if (entity.rto == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.rto);
        }
        if (entity.prefix == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.prefix);
        }
        if (entity.number == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.number);
        }
        if (entity.value == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.value);
        }
        statement.bindLong(7, entity.searchTime);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM searched_numbers";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FineData fineData) {
    // Throws if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction always ends in finally. If the adapter throws before
    // setTransactionSuccessful, the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFineData.insert(fineData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in its own outer
    // finally, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FineData>> getAll() {
    final String _sql = "SELECT * FROM searched_numbers ORDER BY search_time DESC";
    // The query has 0 bind arguments. It lives as long as the callable below and is released in
    // its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches searched_numbers, so each insert or deleteAll runs call() again and
    // emits a new list; false marks the read as not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"searched_numbers"}, false, new Callable<List<FineData>>() {
      @Override
      @Nullable
      public List<FineData> call() throws Exception {
        // The cursor is closed in finally, even if reading a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRto = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "search_time");
          // Sized from the row count; an empty table gives an empty list here, not null.
          final List<FineData> _result = new ArrayList<FineData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FineData _item;
            _item = new FineData();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            if (_cursor.isNull(_cursorIndexOfRto)) {
              _item.rto = null;
            } else {
              _item.rto = _cursor.getString(_cursorIndexOfRto);
            }
            if (_cursor.isNull(_cursorIndexOfPrefix)) {
              _item.prefix = null;
            } else {
              _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
            }
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _item.value = null;
            } else {
              _item.value = _cursor.getString(_cursorIndexOfValue);
            }
            // Primitive long columns are read directly; a NULL there would read as 0.
            _item.searchTime = _cursor.getLong(_cursorIndexOfSearchTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column is a string or a long.
    return Collections.emptyList();
  }
}
