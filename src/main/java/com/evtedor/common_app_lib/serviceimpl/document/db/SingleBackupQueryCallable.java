/*
 * Runs a prepared query and maps only its first row to a full backup detail through the DAO's
 * readBackup. When there is no row it throws, so the Single fails instead of emitting null.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;

import app.document.backup.DocumentLocalBackupDetail;

import java.util.concurrent.Callable;

class SingleBackupQueryCallable implements Callable<DocumentLocalBackupDetail> {
    final DocumentLocalBackupDaoImpl dao;
    final RoomSQLiteQuery statement;

    SingleBackupQueryCallable(DocumentLocalBackupDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public DocumentLocalBackupDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.database, statement, false);
        try {
            final DocumentLocalBackupDetail _result;
            // Any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = dao.readBackup(_cursor);
            } else {
                _result = null;
            }
            if(_result == null) {
                throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Released only on finalization, so the bound query stays usable for every subscription of
        // the wrapping Single.
        statement.release();
    }
}
