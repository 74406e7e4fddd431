/*
 * Concrete Room database for document backups. It lazily builds one DAO per database instance.
 * Through an open-helper callback it creates or checks the single backup table. It also wipes that
 * table on request and tells Room's invalidation tracker which table to watch. Room calls
 * createOpenHelper and createInvalidationTracker during setup, and the callback's onOpen then
 * stores the opened connection and starts the tracker.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import dao.DocumentLocalBackupDao;

@SuppressWarnings("unchecked")
public final class DocumentLocalBackupDatabase_Impl extends DocumentLocalBackupDatabase {
    /**
     * Volatile so that the unlocked read in backupDao sees a DAO fully built by another thread.
     */
    private volatile DocumentLocalBackupDao _documentLocalBackupDao;

    @Override
    public DocumentLocalBackupDao backupDao() {
        // Double-checked: the fast path skips the lock once a DAO exists, and the second check
        // under the lock stops two threads from each building one.
        if (_documentLocalBackupDao != null) {
            return _documentLocalBackupDao;
        } else {
            synchronized(this) {
                if(_documentLocalBackupDao == null) {
                    _documentLocalBackupDao = new DocumentLocalBackupDaoImpl(this);
                }
                return _documentLocalBackupDao;
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration aConfig) {
        // Delegate version 1 must match the @Database version. The strings passed after the
        // delegate are the identity hashes Room checks against the value that createAllTables
        // writes into room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(aConfig, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and nullability here must agree with the table description in
                // validateMigration, since that check compares them column by column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `documentLocalBackupModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `backupCreateTime` INTEGER NOT NULL, `documentId` TEXT, `documentName` TEXT, `definition` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb569307750b081f7a9f71487c36aa89')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the backup table.
                _db.execSQL("DROP TABLE IF EXISTS `documentLocalBackupModel`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Each registered callback is only null-checked; nothing else is invoked on it.
                if (DocumentLocalBackupDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DocumentLocalBackupDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(DocumentLocalBackupDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection for the RoomDatabase, then sets up change tracking on that
                // same connection.
                DocumentLocalBackupDatabase_Impl.this.mDatabase = _db;
                DocumentLocalBackupDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (DocumentLocalBackupDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DocumentLocalBackupDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(DocumentLocalBackupDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers after any migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema. TableInfo.Column takes a name, a type, a not-null flag and a
                // primary-key position, so id is the only key column, at position 1.
                final HashMap<String, TableInfo.Column> _columnsDocumentLocalBackupModel = new HashMap<String, TableInfo.Column>(6);
                _columnsDocumentLocalBackupModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsDocumentLocalBackupModel.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0));
                _columnsDocumentLocalBackupModel.put("backupCreateTime", new TableInfo.Column("backupCreateTime", "INTEGER", true, 0));
                _columnsDocumentLocalBackupModel.put("documentId", new TableInfo.Column("documentId", "TEXT", false, 0));
                _columnsDocumentLocalBackupModel.put("documentName", new TableInfo.Column("documentName", "TEXT", false, 0));
                _columnsDocumentLocalBackupModel.put("definition", new TableInfo.Column("definition", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentLocalBackupModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDocumentLocalBackupModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDocumentLocalBackupModel = new TableInfo("documentLocalBackupModel", _columnsDocumentLocalBackupModel, _foreignKeysDocumentLocalBackupModel, _indicesDocumentLocalBackupModel);
                final TableInfo _existingDocumentLocalBackupModel = TableInfo.read(_db, "documentLocalBackupModel");
                // Any difference in columns, foreign keys or indices from the table on disk
                // aborts, with both descriptions in the message.
                if (! _infoDocumentLocalBackupModel.equals(_existingDocumentLocalBackupModel)) {
                    throw new IllegalStateException("Migration didn't properly handle documentLocalBackupModel(com.evtedor.app.contract.document.db.DocumentLocalBackupModel).\n"
                            + " Expected:\n" + _infoDocumentLocalBackupModel + "\n"
                            + " Found:\n" + _existingDocumentLocalBackupModel);
                }
            }
        }, "fb569307750b081f7a9f71487c36aa89", "df3f99e9b7c4028f3c30caf91c9668bd");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(aConfig.context);
        _sqliteConfigBuilder.name(aConfig.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The open helper comes from the factory in the configuration. It uses the configuration's
        // context and database name, and the callback above handles create, open and migrate.
        final SupportSQLiteOpenHelper _helper = aConfig.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Rows are deleted inside a transaction rather than the table being dropped, so the
            // schema stays in place.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `documentLocalBackupModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file. VACUUM, which SQLite refuses inside a transaction, then runs only when no
            // outer transaction is still open on this connection.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Watches the single backup table, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "documentLocalBackupModel");
    }
}
