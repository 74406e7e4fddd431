/*
 * Deletes the backup rows whose document id appears in a given list. It builds an IN clause with
 * one placeholder per entry and binds the entries in list order. The delete runs in a transaction
 * and returns the number of rows removed.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class DeleteByDocumentIdsCallable implements Callable<Integer> {

    final DocumentLocalBackupDaoImpl dao;
    final ArrayList documentIds;

    DeleteByDocumentIdsCallable(DocumentLocalBackupDaoImpl dao, ArrayList documentIds) {
        this.dao = dao;
        this.documentIds = documentIds; 
    }

    @Override
    public Integer call() throws Exception {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE  FROM documentLocalBackupModel where documentId in (");
        final int _inputSize = documentIds.size();
        // For three ids this appends ?,?,? so the SQL ends in (?,?,?) and arguments 1 to 3 are
        // bound below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = dao.database.compileStatement(_sql);
        int _argIndex = 1;
        for (Object _item : documentIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // The list is raw, so each non-null entry must be a String or this cast throws.
                _stmt.bindString(_argIndex, (String)_item);
            }
            _argIndex ++;
        }
        dao.database.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }


}
