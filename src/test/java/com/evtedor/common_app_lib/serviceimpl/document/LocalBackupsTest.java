/*
 * A Robolectric test takes the local backup service through one cycle: it reports an edit, closes
 * the document until a backup is listed, opens that backup by its creation time, and deletes the
 * document's backups. Documents are created through DocMetaService, so the backup can show the
 * document's name. Each Single is awaited with AppProcess.await.
 */
package com.evtedor.common_app_lib.serviceimpl.document;

import static com.evtedor.app.AppProcess.await;
import static org.junit.Assert.assertEquals;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.document.DocumentLocalBackupService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.document.backup.DocumentLocalBackupDetail;

/**
 * An edit of a document is kept as a local backup when the editor closes it; the backup
 * list of that document shows it, its content opens, and deleting the document's backups empties
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBackupsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void backupOfAnEditIsListedOpenedAndDeleted() throws InterruptedException {
        AppProcess.signIn(7002L);
        String docId = await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null, "Notes", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        DocumentLocalBackupService backups = KoinJavaComponent.get(DocumentLocalBackupService.class);

        // The editor reports each change and, on closing, has what is pending saved; the report
        // reaches the service once the document's name is read, so the close is repeated until
        // the backup is listed.
        backups.documentChanged(docId, "{\"nodes\":[{\"text\":\"first line\"}]}");
        List<DocumentLocalBackupDetail> list = await(backups.getDocumentBackups(docId));
        // The loop gives up after 20 seconds; a list that is still empty then fails the size
        // assertion instead of hanging.
        long end = System.currentTimeMillis() + 20_000;
        while (list.isEmpty() && System.currentTimeMillis() < end) {
            backups.documentClosed(docId);
            list = await(backups.getDocumentBackups(docId));
        }

        assertEquals(1, list.size());
        assertEquals("Notes", list.get(0).getDocumentName());
        // A single backup is found by the document id together with the creation time the listing
        // reported.
        DocumentLocalBackupDetail opened = await(backups.getDocumentSpecificBackupDefinition(docId,
                list.get(0).getBackupCreateTime()));
        assertEquals("{\"nodes\":[{\"text\":\"first line\"}]}", opened.getDefinition());

        // Deletion takes only the document id and removes all of that document's backups, so the
        // list is empty afterwards.
        await(backups.deleteDocumentBackup(docId));
        assertEquals(0, await(backups.getDocumentBackups(docId)).size());
    }
}
