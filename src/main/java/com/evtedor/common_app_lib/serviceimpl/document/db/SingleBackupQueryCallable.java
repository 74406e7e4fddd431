package com.evtedor.common_app_lib.serviceimpl.document.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;

import app.document.backup.DocumentLocalBackupModel;

import java.util.concurrent.Callable;

/**
 * Runs a single-row backup query. An empty result is raised as an error and never returned as
 * null.
 */
class SingleBackupQueryCallable implements Callable<DocumentLocalBackupModel> {
    final DocumentLocalBackupDaoImpl dao;
    final RoomSQLiteQuery statement;

    SingleBackupQueryCallable(DocumentLocalBackupDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public DocumentLocalBackupModel call() throws Exception {
        final Cursor _cursor = j0.a_2.b(dao.database, statement, false);
        try {
            final DocumentLocalBackupModel _result;
            // Only the first row is read; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = dao.readBackup(_cursor);
            } else {
                _result = null;
            }
            if(_result == null) {
                // The message includes the SQL text, which helps identify which lookup found
                // nothing.
                throw new EmptyResultSetException("Query returned empty result set: " + statement.d());
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.u();
    }
}
