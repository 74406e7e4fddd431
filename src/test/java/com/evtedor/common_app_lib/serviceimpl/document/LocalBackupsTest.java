package com.evtedor.common_app_lib.serviceimpl.document;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.document.DocumentLocalBackupService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.document.backup.DocumentLocalBackupDetail;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/**
 * Job 19: an edit of a document is kept as a local backup when the editor closes it; the backup
 * list of that document shows it, its content opens, and deleting the document's backups empties
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBackupsTest {

    @Test
    public void backupOfAnEditIsListedOpenedAndDeleted() {
        AccountService.Account account = new AccountService.Account();
        account.id = 7002L;
        account.name = "writer";
        account.token = "token-7002";
        await(KoinJavaComponent.get(AccountService.class).rnUserLogin(account));
        String docId = await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null, "Notes", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));

        DocumentLocalBackupService backups = KoinJavaComponent.get(DocumentLocalBackupService.class);
        backups.documentChanged(docId, "{\"nodes\":[{\"text\":\"first line\"}]}");
        idleMainLooper();
        backups.documentClosed(docId);

        List<DocumentLocalBackupDetail> list = awaitNonEmpty(backups, docId);
        assertEquals(1, list.size());
        assertEquals("Notes", list.get(0).getDocumentName());
        DocumentLocalBackupDetail opened = await(backups.getDocumentSpecificBackupDefinition(docId,
                list.get(0).getBackupCreateTime()));
        assertEquals("{\"nodes\":[{\"text\":\"first line\"}]}", opened.getDefinition());

        await(backups.deleteDocumentBackup(docId));
        assertEquals(0, await(backups.getDocumentBackups(docId)).size());
    }

    /** The backup is written on the database thread after the close: asks again until it is there. */
    private static List<DocumentLocalBackupDetail> awaitNonEmpty(DocumentLocalBackupService backups, String docId) {
        long end = System.currentTimeMillis() + 10_000;
        List<DocumentLocalBackupDetail> list = await(backups.getDocumentBackups(docId));
        while (list.isEmpty() && System.currentTimeMillis() < end) {
            list = await(backups.getDocumentBackups(docId));
        }
        return list;
    }

    private static void idleMainLooper() {
        long end = System.currentTimeMillis() + 200;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for a result that is delivered on the main looper, running the looper meanwhile. */
    private static <T> T await(Single<T> single) {
        TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 10_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        observer.assertNoErrors();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }
}
