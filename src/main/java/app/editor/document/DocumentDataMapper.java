/*
 * Builds a new DocumentData from a locally backed-up document, copying only its definition and its
 * document id; every other field keeps the DocumentData default.
 */
package app.editor.document;

import app.document.backup.DocumentLocalBackupDetail;

import com.evtedor.app.editor.bean.DocumentData;

import io.reactivex.functions.Function;

public final class DocumentDataMapper implements Function<DocumentLocalBackupDetail, DocumentData> {

    public static final DocumentDataMapper INSTANCE = new DocumentDataMapper();

    @Override
    public DocumentData apply(final DocumentLocalBackupDetail localBackup) {
        DocumentData data = new DocumentData();
        data.setDefinition(localBackup.getDefinition());
        data.setId(localBackup.getDocumentId());
        return data;
    }

    private DocumentDataMapper() {}
}
