package com.evtedor.common_app_lib.serviceimpl.document.db;

import java.util.concurrent.Callable;

/**
 * Deferred delete of all backups for one document. The call returns the number of rows removed.
 */
class DeleteByDocumentIdCallable implements Callable<Integer> {
    final DocumentLocalBackupDaoImpl dao;
    final String documentId;

    DeleteByDocumentIdCallable(DocumentLocalBackupDaoImpl dao, String documentId) {
        this.dao = dao;
        this.documentId = documentId;
    }

    @Override
    public Integer call() throws Exception {
        final k0.f_2 _stmt = dao.deleteByDocumentIdAdapter.a();
        int _argIndex = 1;
        // A null documentId binds NULL, and "= NULL" matches no row, so nothing is deleted.
        if (documentId == null) {
            _stmt.Y(_argIndex);
        } else {
            _stmt.l(_argIndex, documentId);
        }
        dao.database.c();
        try {
            final Integer _result = _stmt.p();
            dao.database.q();
            return _result;
        } finally {
            dao.database.h();
            // Releases the shared statement back to the DAO even on failure.
            dao.deleteByDocumentIdAdapter.c(_stmt);
        }
    }
}
