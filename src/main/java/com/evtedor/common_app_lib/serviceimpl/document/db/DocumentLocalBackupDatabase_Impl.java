package com.evtedor.common_app_lib.serviceimpl.document.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import dao.DocumentLocalBackupDao;

@SuppressWarnings("unchecked")
public final class DocumentLocalBackupDatabase_Impl extends DocumentLocalBackupDatabase {
    /**
     * Volatile so the double-checked lazy init publishes a fully built DAO to other threads.
     */
    private volatile DocumentLocalBackupDao _documentLocalBackupDao;

    @Override
    public DocumentLocalBackupDao backupDao() {
        // Fast path without locking once the DAO exists.
        if (_documentLocalBackupDao != null) {
            return _documentLocalBackupDao;
        } else {
            synchronized(this) {
                // Re-check under the lock so two racing callers create only one DAO.
                if(_documentLocalBackupDao == null) {
                    _documentLocalBackupDao = new DocumentLocalBackupDaoImpl(this);
                }
                return _documentLocalBackupDao;
            }
        }
    }

    @Override
    protected k0.c_2 g(androidx.room.DatabaseConfiguration aConfig) {
        // The delegate's version 1 must match the @Database version, and the hash passed below
        // must match the one written into room_master_table, or opening the database fails the
        // identity check.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(aConfig, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(k0.b_2 _db) {
                // Column names, types and nullability here must agree with the validation map
                // further down; documentId, documentName and definition are the only nullable
                // columns.
                _db.k("CREATE TABLE IF NOT EXISTS `documentLocalBackupModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `backupCreateTime` INTEGER NOT NULL, `documentId` TEXT, `documentName` TEXT, `definition` TEXT)");
                _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash that is compared on every later open.
                _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb569307750b081f7a9f71487c36aa89')");
            }

            @Override
            public void b(k0.b_2 _db) {
                // Drops the table for a destructive rebuild; every stored backup is lost.
                _db.k("DROP TABLE IF EXISTS `documentLocalBackupModel`");
            }

            @Override
            protected void c(k0.b_2 _db) {
                if (DocumentLocalBackupDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = DocumentLocalBackupDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(DocumentLocalBackupDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(k0.b_2 _db) {
                // The open database is stored before the callbacks run, so code reached from here
                // can already use it.
                DocumentLocalBackupDatabase_Impl.this.a = _db;
                DocumentLocalBackupDatabase_Impl.this.n(_db);
                if (DocumentLocalBackupDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = DocumentLocalBackupDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(DocumentLocalBackupDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void e(k0.b_2 _db) {
            }

            @Override
            public void f(k0.b_2 _db) {
                j0.a_2.a(_db);
            }

            // Validates the on-disk table against the expected schema after creation or migration.
            @Override
            protected void g(k0.b_2 _db) {
                final HashMap<String, j0.d_2.a_2> _columnsDocumentLocalBackupModel = new HashMap<String, j0.d_2.a_2>(6);
                // The last argument is the primary key position: 1 for id, 0 for every other
                // column.
                _columnsDocumentLocalBackupModel.put("id", new j0.d_2.a_2("id", "INTEGER", true, 1));
                _columnsDocumentLocalBackupModel.put("lastUpdateTime", new j0.d_2.a_2("lastUpdateTime", "INTEGER", true, 0));
                _columnsDocumentLocalBackupModel.put("backupCreateTime", new j0.d_2.a_2("backupCreateTime", "INTEGER", true, 0));
                _columnsDocumentLocalBackupModel.put("documentId", new j0.d_2.a_2("documentId", "TEXT", false, 0));
                _columnsDocumentLocalBackupModel.put("documentName", new j0.d_2.a_2("documentName", "TEXT", false, 0));
                _columnsDocumentLocalBackupModel.put("definition", new j0.d_2.a_2("definition", "TEXT", false, 0));
                final HashSet<j0.d_2.b_2> _foreignKeysDocumentLocalBackupModel = new HashSet<j0.d_2.b_2>(0);
                final HashSet<j0.d_2.d_3> _indicesDocumentLocalBackupModel = new HashSet<j0.d_2.d_3>(0);
                final j0.d_2 _infoDocumentLocalBackupModel = new j0.d_2("documentLocalBackupModel", _columnsDocumentLocalBackupModel, _foreignKeysDocumentLocalBackupModel, _indicesDocumentLocalBackupModel);
                final j0.d_2 _existingDocumentLocalBackupModel = j0.d_2.a(_db, "documentLocalBackupModel");
                // Any mismatch in columns, types, nullability, keys or indices aborts the open
                // instead of running against a schema it does not expect.
                if (! _infoDocumentLocalBackupModel.equals(_existingDocumentLocalBackupModel)) {
                    throw new IllegalStateException("Migration didn't properly handle documentLocalBackupModel(com.evtedor.app.contract.document.db.DocumentLocalBackupModel).\n"
                            + " Expected:\n" + _infoDocumentLocalBackupModel + "\n"
                            + " Found:\n" + _existingDocumentLocalBackupModel);
                }
            }
        }, "fb569307750b081f7a9f71487c36aa89", "df3f99e9b7c4028f3c30caf91c9668bd");
        final k0.c_2.b_2.a_2 _sqliteConfigBuilder = k0.c_2.b_2.a(aConfig.b);
        _sqliteConfigBuilder.c(aConfig.c);
        _sqliteConfigBuilder.b(_openCallback);
        final k0.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final k0.c_2 _helper = aConfig.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker f() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches only this table, so observers are notified only when backup rows
        // change.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "documentLocalBackupModel");
    }
}
