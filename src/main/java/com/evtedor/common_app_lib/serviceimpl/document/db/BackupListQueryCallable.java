package com.evtedor.common_app_lib.serviceimpl.document.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import model.DocumentLocalBackupSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a summary query and reads every row. An empty result gives an empty list, never null.
 */
class BackupListQueryCallable implements Callable<List<DocumentLocalBackupSummary>> {
    final DocumentLocalBackupDaoImpl dao;
    final RoomSQLiteQuery statement;

    BackupListQueryCallable(DocumentLocalBackupDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<DocumentLocalBackupSummary> call() throws Exception {
        final  Cursor _cursor = j0.a_2.b(dao.database, statement, false);
        try {
            final List<DocumentLocalBackupSummary> _result;
            // The list is presized from the cursor's row count.
            _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                DocumentLocalBackupSummary _item;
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
        statement.u();
    }


}
