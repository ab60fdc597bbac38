/*
 * Creates, checks and clears the searched_numbers table and hands out one SearchDao per database.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks build the schema on first open
 * and compare the live table against the expected columns and unique index. They also record the
 * open connection for later use. createInvalidationTracker names the single table whose changes
 * observers hear about, and searchDao creates the DAO lazily.
 */
package com.brirolix.trafficapp.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.SearchDao;
import db.SearchDao_Impl;

@SuppressWarnings("unchecked")
public final class SearchDatabase_Impl extends SearchDatabase {
    /**
     * Volatile because searchDao reads it outside the lock before deciding whether to synchronize.
     */
    private volatile SearchDao _searchDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 1 is the schema version. RoomOpenHelper compares the identity hash passed after the
        // delegate against the one stored in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column names, types and NOT NULL flags must match what onValidateSchema
                // expects, or every open fails validation. AUTOINCREMENT keeps SQLite from reusing
                // the ids of deleted rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `searched_numbers` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` TEXT, `district` TEXT, `prefix` TEXT, `number` TEXT, `value` TEXT, `search_time` INTEGER NOT NULL)");
                // The unique index on value allows only one row per value. What happens when a row
                // with an existing value is inserted depends on the DAO's insert strategy.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_searched_numbers_value` ON `searched_numbers` (`value`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in fixed row 42, so a later open can tell when the
                // schema changed without a version change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4663e63b4d2e58728e220882b05c3566')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the data table and leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `searched_numbers`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the connection before the invalidation tracker is set up, because the
                // tracker works on the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected table. Each Column takes the name, type, not-null flag,
                // primary-key position (1 for _id, 0 for the rest), default value and source flag.
                final HashMap<String, TableInfo.Column> _columnsSearchedNumbers = new HashMap<String, TableInfo.Column>(7);
                _columnsSearchedNumbers.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsSearchedNumbers.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                _columnsSearchedNumbers.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, 1));
                _columnsSearchedNumbers.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, 1));
                _columnsSearchedNumbers.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                _columnsSearchedNumbers.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                _columnsSearchedNumbers.put("search_time", new TableInfo.Column("search_time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysSearchedNumbers = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesSearchedNumbers = new HashSet<TableInfo.Index>(1);
                _indicesSearchedNumbers.add(new TableInfo.Index("index_searched_numbers_value", true, Arrays.asList("value"), Arrays.asList("ASC")));
                final TableInfo _infoSearchedNumbers = new TableInfo("searched_numbers", _columnsSearchedNumbers, _foreignKeysSearchedNumbers, _indicesSearchedNumbers);
                // Reads the actual table and compares it with the expected one. Any difference in
                // columns, types, nullability, key or index returns a failure that carries both
                // Expected and Found, and the open is then refused.
                final TableInfo _existingSearchedNumbers = TableInfo.read(_db, "searched_numbers");
                if (!_infoSearchedNumbers.equals(_existingSearchedNumbers)) {
                    return new RoomOpenHelper.ValidationResult(false, "searched_numbers(com.brirolix.trafficapp.storage.RegNumber).\n"
                            + " Expected:\n" + _infoSearchedNumbers + "\n"
                            + " Found:\n" + _existingSearchedNumbers);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4663e63b4d2e58728e220882b05c3566", "c59ab0868591025118a9a2503a56add5");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _openHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _openHelper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only searched_numbers is tracked, so observed queries on it run again after writes to
        // that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searched_numbers");
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread because the delete, the checkpoint and VACUUM all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `searched_numbers`");
            super.setTransactionSuccessful();
        } finally {
            // Ending in finally closes the transaction even if DELETE throws. The WAL checkpoint
            // then moves logged pages into the main file, and VACUUM runs only outside a
            // transaction because SQLite rejects it inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!super.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Tells Room which type converter classes the DAO needs; they come from SearchDao_Impl.
        _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations: an empty spec set here, and an empty migration list below.
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public SearchDao searchDao() {
        // Double-checked creation locked on this database instance, so concurrent callers get the
        // same DAO.
        if (_searchDao != null) {
            return _searchDao;
        } else {
            synchronized(this) {
                if(_searchDao == null) {
                    _searchDao = new SearchDao_Impl(this);
                }
                return _searchDao;
            }
        }
    }
}
