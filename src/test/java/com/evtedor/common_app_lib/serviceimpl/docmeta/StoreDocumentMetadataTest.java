/*
 * Robolectric tests drive the document metadata service taken from Koin, and they check the
 * results by reading the local store or by asking the dev server. Every asynchronous call goes
 * through the private await. It pumps the main looper until the Single delivers, so each step is
 * finished before the next one starts. The second test depends on a strict order: seed another
 * device's change on the server, hold the server's class lock so the next sync stalls, reorder the
 * folder while it waits, then release the lock and sync again. syncRequestsSent counts logged sync
 * starts so the test knows when that sync is in flight.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.docmeta.param.MoveOpInfo;
import com.evtedor.app.contract.docmeta.param.SortFolderOpInfo;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;

/**
 * A signed-in user creates a document through the bound metadata service, renames it,
 * moves it into a new folder and stars it; a fresh query of the store finds each change.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDocumentMetadataTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void createRenameMoveAndStarADocument() {
        AccountService.Account account = new AccountService.Account();
        account.id = 7001L;
        account.name = "reader";
        account.token = "token-7001";
        // The login is awaited before any document is created, so new documents carry user id
        // 7001, which the getUserId assertion below expects.
        await(KoinJavaComponent.get(AccountService.class).rnUserLogin(account));

        DocMetaService service = KoinJavaComponent.get(DocMetaService.class);
        String docId = await(service.createDoc("document", null, "Plan", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // The folder is created only to give the later move a target; "0" as the parent puts both
        // items at the top level.
        String folderId = await(service.createDoc("folder", null, "Box", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // findDocument runs a new query, so these assertions see what was stored, not an object
        // held in memory.
        Document created = findDocument(docId);
        assertEquals("Plan", created.getName());
        assertEquals("0", created.getFolderId());
        assertEquals(7001L, created.getUserId());

        // The rename, move and star are each awaited in turn, so the re-read below sees all three;
        // the star is stored as the Long 1 for true.
        await(service.renameDoc("document", "Plan B", docId));
        await(service.moveDoc(Collections.singletonList(new MoveOpInfo("document", docId, folderId))));
        await(service.setStared("document", docId, true));

        Document changed = findDocument(docId);
        assertEquals("Plan B", changed.getName());
        assertEquals(folderId, changed.getFolderId());
        // getStared returns a Long, so the expected value is boxed to compare as objects.
        assertEquals(Long.valueOf(1L), changed.getStared());
    }

    /**
     * Another device adds a document to a folder; this device's sync fetches it over a slow
     * network while the user moves "Notes" to the top of that folder. The folder order the next
     * sync uploads still holds the other device's document.
     */
    @Test
    public void folderReorderedDuringASyncKeepsADocumentAddedOnAnotherDevice() throws Exception {
        AppProcess.signInByPhone("13900139091");
        DocMetaService service = KoinJavaComponent.get(DocMetaService.class);
        String folderId = await(service.createDoc("folder", null, "Box", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        String planId = await(service.createDoc("document", null, "Plan", folderId,
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        String notesId = await(service.createDoc("document", null, "Notes", folderId,
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // The first sync uploads the folder and both documents. The sort then puts Plan on top,
        // and the second sync uploads that order, so the server's relation holds planId before the
        // other device's change arrives.
        await(service.syncMeta());
        await(service.sortFolder(new SortFolderOpInfo(new ArrayList<>(Collections.singletonList(
                new SortFolderOpInfo.MoveObject(planId, "document"))), null, folderId)));
        await(service.syncMeta());

        // the user's tablet puts "Tablet" on top of the folder
        String order = "[{\"id\":\"doc-tablet\",\"type\":\"doc\"},{\"id\":\"" + planId + "\",\"type\":\"doc\"}]";
        // Posting a modification straight to the server with masterVersion 0 stands in for the
        // other device's upload.
        AppProcess.post("/v3/api/sync/meta_v2", new JSONObject().put("masterVersion", 0).put("modification", new JSONArray()
                .put(new JSONObject().put("key", "document.doc-tablet").put("type", "document").put("id", "doc-tablet")
                        .put("content", new JSONObject().put("name", "Tablet").put("folderId", folderId).toString()))
                .put(new JSONObject().put("key", "folder." + folderId).put("type", "folder").put("id", folderId)
                        .put("content", new JSONObject().put("relation", order).toString()))));

        // the server answers under its class's lock: held, the sync waits there while the user
        // moves "Notes" to the top
        Object server = Class.forName("com.evtedor.devserver.Api");
        Single<Boolean> sync;
        synchronized (server) {
            // The count is taken before this sync starts, so the wait below ends on this sync's
            // request and not on earlier ones.
            long sent = syncRequestsSent();
            // cache() shares the one sync started by the empty subscribe with the later await, so
            // awaiting it does not start a second sync; errors are swallowed here and surface in
            // that await.
            sync = service.syncMeta().cache();
            sync.subscribe(done -> { }, error -> { });
            // Waiting until the request count rises makes the sort below happen while the sync is
            // blocked on the lock, not before it has begun.
            AppProcess.idleUntil(() -> syncRequestsSent() > sent);
            await(service.sortFolder(new SortFolderOpInfo(new ArrayList<>(Collections.singletonList(
                    new SortFolderOpInfo.MoveObject(notesId, "document"))), null, folderId)));
        }
        // Leaving the synchronized block releases the server, so the blocked sync can finish; the
        // extra sync then uploads the folder order the user set during it.
        await(sync);
        await(service.syncMeta());

        // An empty modification at masterVersion 0 changes nothing and returns the server's full
        // folder list.
        JSONArray folders = AppProcess.post("/v3/api/sync/meta_v2",
                new JSONObject().put("masterVersion", 0).put("modification", new JSONArray())).getJSONArray("folders");
        String relation = null;
        // If the folder is not found, relation stays null, and the assertion fails with a message
        // that shows null.
        for (int i = 0; i < folders.length(); i++) {
            if (folderId.equals(folders.getJSONObject(i).getString("id"))) {
                relation = folders.getJSONObject(i).getString("relation");
            }
        }
        // Only membership is checked: the order must still hold the tablet's document along with
        // both local ones, whatever their positions.
        assertTrue("folder order on the server: " + relation, relation != null
                && relation.contains("doc-tablet") && relation.contains(notesId) && relation.contains(planId));
    }

    /** How many metadata sync requests the app has sent so far (it logs each one). */
    private static long syncRequestsSent() {
        // ShadowLog keeps every log line of the test, so this counts each logged line that starts
        // a sync under that tag.
        return ShadowLog.getLogsForTag("DocMeta->DocMetaSync").stream()
                .filter(log -> log.msg.startsWith("doSyncMeta begin")).count();
    }

    /** Reads the stored document in a new query on the database thread. */
    private static Document findDocument(String id) {
        // findFirst may give null, so the query result comes wrapped in DataBaseManage.Optional,
        // and a missing document fails the assertNotNull with its id.
        DataBaseManage.Optional<Document> found = await(DataBaseManage.createSingle((Realm realm) ->
                realm.where(Document.class).equalTo(Document.ID, id).findFirst()));
        assertNotNull("document " + id + " is stored", found.getValue());
        return found.getValue();
    }

    /** Waits for a result that is delivered on the main looper, running the looper meanwhile. */
    private static <T> T await(Single<T> single) {
        // test() subscribes at once, so the work starts before the loop polls for its result.
        TestObserver<T> observer = single.test();
        // The 10-second deadline stops a hang; on timeout the loop ends and assertValueCount(1)
        // fails.
        long end = System.currentTimeMillis() + 10_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            // idle() runs the main looper's queued tasks, where results are delivered; the 5 ms
            // sleep gives background threads time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a silent early exit.
                throw new AssertionError(e);
            }
        }
        // Errors are asserted before the count, so a failed Single reports its exception and not
        // just a missing value.
        observer.assertNoErrors();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }
}
