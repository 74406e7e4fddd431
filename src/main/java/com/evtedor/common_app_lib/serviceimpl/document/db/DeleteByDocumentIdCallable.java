/*
 * Deletes every backup row for one document id inside a transaction and returns how many rows were
 * removed. It borrows the DAO's shared prepared statement and must hand it back afterwards.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DeleteByDocumentIdCallable implements Callable<Integer> {
    final DocumentLocalBackupDaoImpl dao;
    final String documentId;

    DeleteByDocumentIdCallable(DocumentLocalBackupDaoImpl dao, String documentId) {
        this.dao = dao;
        this.documentId = documentId;
    }

    @Override
    public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = dao.deleteByDocumentIdAdapter.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL, and since documentId = NULL never matches, the count is then
        // 0.
        if (documentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, documentId);
        }
        dao.database.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
            // Released in the finally block even if the delete throws, so the shared statement can
            // be acquired again.
            dao.deleteByDocumentIdAdapter.release(_stmt);
        }
    }
}
