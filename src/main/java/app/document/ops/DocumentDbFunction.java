/*
 * Adapts a DocumentLocalBackupManager into a one-argument function: the opcode fixed at
 * construction picks which static manager call apply makes, passing the stored repository and the
 * argument cast to that call's type.
 */
package app.document.ops;

import app.document.backup.DocumentLocalBackupDetail;

import com.evtedor.common_app_lib.serviceimpl.document.db.DocumentLocalBackupManager;

import functional.Function2;

import java.io.IOException;
import java.util.List;

public final class DocumentDbFunction implements Function2 {
    public final int opcode;
    public final DocumentLocalBackupManager repository;

    public DocumentDbFunction(DocumentLocalBackupManager repository, int opcode) {
        this.opcode = opcode;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object param) throws IOException {
        // Opcodes 0 and 2 return the manager's result, while 1 and every other value return
        // Boolean.TRUE after the call, so an unknown opcode runs the delete path.
        switch (opcode) {
            case 0:
                return DocumentLocalBackupManager.queryBackups(
                        repository, (Boolean) param);
            case 1:
                DocumentLocalBackupManager.saveBackupRecord(
                        repository, (DocumentLocalBackupDetail) param);
                return Boolean.TRUE;
            case 2:
                return DocumentLocalBackupManager.filterPastBackups(
                        repository, (List) param);
            default:
                DocumentLocalBackupManager.deleteBackupsIfAny(
                        repository, (List) param);
                return Boolean.TRUE;
        }
    }
}
