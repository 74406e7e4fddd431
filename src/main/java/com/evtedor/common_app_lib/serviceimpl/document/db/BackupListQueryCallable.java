/*
 * Runs a prepared backup-list query and turns each cursor row into a DocumentLocalBackupDetail
 * through the DAO's readSummary, which reads no definition column. The DAO wraps this callable in
 * a Single, so the query runs again on every subscription. The pooled query goes back to Room only
 * when the callable is finalized, which keeps the bound query usable for each run.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.document.backup.DocumentLocalBackupDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class BackupListQueryCallable implements Callable<List<DocumentLocalBackupDetail>> {
    final DocumentLocalBackupDaoImpl dao;
    final RoomSQLiteQuery statement;

    BackupListQueryCallable(DocumentLocalBackupDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<DocumentLocalBackupDetail> call() throws Exception {
        final  Cursor _cursor = DBUtil.query(dao.database, statement, false);
        try {
            final List<DocumentLocalBackupDetail> _result;
            // The list is sized by the row count, and an empty result gives an empty list rather
            // than an error.
            _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                DocumentLocalBackupDetail _item;
                _item = dao.readSummary(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }


}
