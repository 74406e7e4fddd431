package com.evtedor.common_app_lib.serviceimpl.docmeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.docmeta.param.MoveOpInfo;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;

/**
 * Job 91: a signed-in user creates a document through the bound metadata service, renames it,
 * moves it into a new folder and stars it; a fresh query of the store finds each change.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDocumentMetadataTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void createRenameMoveAndStarADocument() {
        // Signs in through rnUserLogin with a hand-built account; its id 7001 is what created
        // documents must carry.
        AccountService.Account account = new AccountService.Account();
        account.id = 7001L;
        account.name = "reader";
        account.token = "token-7001";
        await(KoinJavaComponent.get(AccountService.class).rnUserLogin(account));

        DocMetaService service = KoinJavaComponent.get(DocMetaService.class);
        // The "0" passed as folder comes back as the document's folder id.
        String docId = await(service.createDoc("document", null, "Plan", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // A folder is made by the same call with kind "folder"; its id is the move target.
        String folderId = await(service.createDoc("folder", null, "Box", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        Document created = findDocument(docId);
        assertEquals("Plan", created.getName());
        assertEquals("0", created.getFolderId());
        assertEquals(7001L, created.getUserId());

        await(service.renameDoc("document", "Plan B", docId));
        // MoveOpInfo takes the kind, the document id and the target folder id.
        await(service.moveDoc(Collections.singletonList(new MoveOpInfo("document", docId, folderId))));
        await(service.setStared("document", docId, true));

        // A fresh query after all three calls shows each change was stored, not just returned.
        Document changed = findDocument(docId);
        assertEquals("Plan B", changed.getName());
        assertEquals(folderId, changed.getFolderId());
        // A star of true is stored as the Long 1.
        assertEquals(Long.valueOf(1L), changed.getStared());
    }

    /** Reads the stored document in a new query on the database thread. */
    private static Document findDocument(String id) {
        // The query runs on the database thread; the Optional wraps the result because findFirst
        // gives null when nothing matches.
        DataBaseManage.Optional<Document> found = await(DataBaseManage.createSingle((Realm realm) ->
                realm.where(Document.class).equalTo(Document.ID, id).findFirst()));
        assertNotNull("document " + id + " is stored", found.getValue());
        return found.getValue();
    }

    /** Waits for a result that is delivered on the main looper, running the looper meanwhile. */
    private static <T> T await(Single<T> single) {
        // test() subscribes at once; the result is delivered on the main looper, so that looper is
        // run in the loop below.
        TestObserver<T> observer = single.test();
        // Waits at most ten seconds for a value or an error.
        long end = System.currentTimeMillis() + 10_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure because this helper declares no
                // checked exceptions.
                throw new AssertionError(e);
            }
        }
        // On timeout there is no error, so assertValueCount then fails with zero values.
        observer.assertNoErrors();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }
}
