/*
 * Room database backing a single table, resourceModel, with schema version 2. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates the table, and records the
 * schema identity hash in room_master_table. The invalidation tracker watches only resourceModel.
 * clearAllTables deletes every row, then checkpoints and vacuums the file. getResourceDao lazily
 * builds one shared DAO, guarded by double-checked locking on a volatile field.
 */
package com.evtedor.app.facade.web.resource.offline;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.resource.dao.ResourceDao;
import app.resource.dao.ResourceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class OfflineDatabase_Impl extends OfflineDatabase {

    /**
     * Volatile so the unlocked read in getResourceDao sees only a fully constructed DAO that
     * another thread published.
     */
    private volatile ResourceDao resourceDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The schema has no FTS shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only resourceModel is observed, so writes to it notify registered observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "resourceModel");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

        // The 2 is the schema version. The first hash passed after the delegate must equal the
        // identity hash stored in createAllTables, or opening the database is treated as a schema
        // mismatch.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs on a fresh database and after a destructive migration. Every column is NOT
                // NULL, and resId is the autoincrementing primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `resourceModel` (`resId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` TEXT NOT NULL, `docId` TEXT NOT NULL, `netUrl` TEXT NOT NULL, `localPath` TEXT NOT NULL, `resType` TEXT NOT NULL, `resName` TEXT NOT NULL, `resSize` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `localId` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row id 42 with INSERT OR REPLACE keeps exactly one identity row,
                // overwriting any older hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fccbeac0047d641e8233275c5a27549')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped; room_master_table survives, and
                // createAllTables rewrites its row.
                _db.execSQL("DROP TABLE IF EXISTS `resourceModel`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no database callbacks were registered, so the loops are
                // skipped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened handle is stored before the tracker is initialised and before
                // callbacks run, so both see a live database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migration steps, so sync triggers cannot fire while tables are
                // altered.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema: each Column takes name, SQL type, notNull and primary-key
                // position. resId is position 1; 0 marks columns outside the key.
                final HashMap<String, TableInfo.Column> _columnsResourceModel
                        = new HashMap<String, TableInfo.Column>(10);
                _columnsResourceModel.put("resId", new TableInfo.Column("resId", "INTEGER", true, 1));
                _columnsResourceModel.put("fileId", new TableInfo.Column("fileId", "TEXT", true, 0));
                _columnsResourceModel.put("docId", new TableInfo.Column("docId", "TEXT", true, 0));
                _columnsResourceModel.put("netUrl", new TableInfo.Column("netUrl", "TEXT", true, 0));
                _columnsResourceModel.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0));
                _columnsResourceModel.put("resType", new TableInfo.Column("resType", "TEXT", true, 0));
                _columnsResourceModel.put("resName", new TableInfo.Column("resName", "TEXT", true, 0));
                _columnsResourceModel.put("resSize", new TableInfo.Column("resSize", "INTEGER", true, 0));
                _columnsResourceModel.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                _columnsResourceModel.put("localId", new TableInfo.Column("localId", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResourceModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResourceModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResourceModel
                        = new TableInfo("resourceModel", _columnsResourceModel,
                        _foreignKeysResourceModel, _indicesResourceModel);
                final TableInfo _existingResourceModel
                        = TableInfo.read(_db, "resourceModel");
                // Any difference in columns, types, nullability, keys, foreign keys or indices
                // throws, so the app fails on open instead of running against a wrong schema.
                if (!_infoResourceModel.equals(_existingResourceModel)) {
                    throw new IllegalStateException(
                            "Migration didn't properly handle resourceModel(com.evtedor.app.facade.web.resource.offline.ResourceModel).\n"
                                    + " Expected:\n" + _infoResourceModel + "\n"
                                    + " Found:\n" + _existingResourceModel);
                }
            }
        }, "1fccbeac0047d641e8233275c5a27549", "cde13adf2265e469c6c7143c523531dc");
        // The factory's helper uses the configured database name and routes create, open and
        // migrate events through _openCallback.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig
                = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfig.name(configuration.name);
        _sqliteConfig.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    }

    @Override
    public void clearAllTables() {
        // Deleting, checkpointing and vacuuming block on disk I/O, so main-thread calls are
        // rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; if it throws, setTransactionSuccessful is skipped
            // and endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `resourceModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file before VACUUM
            // compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ResourceDao getResourceDao() {
        // Fast path without locking once the DAO exists.
        if (resourceDao != null) {
            return resourceDao;
        } else {
            synchronized (this) {
                // Checked again under the lock so two threads racing past the first check create
                // only one ResourceDaoImpl.
                if (resourceDao == null) {
                    resourceDao = new ResourceDaoImpl(this);
                }
                return resourceDao;
            }
        }
    }
}
