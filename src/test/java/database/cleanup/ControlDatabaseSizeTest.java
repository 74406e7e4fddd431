/*
 * Seeds the metadata database with 33 documents and the file-detail database with one
 * collaborative edit per document, records a file-detail size past the threshold, and runs the
 * size manager's check. The check is not awaited, so the test polls the file-detail database until
 * 30 documents' edits remain or ten seconds pass. Of the 33 entries, removing the deleted one
 * leaves 32. The two viewed longest ago go next: doc-2 at 92 days and doc-1 at 91. doc-0, at 90
 * days, stays.
 */
package database.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filedetail.model.CollaborativeEdit;
import com.evtedor.app.database.filemeta.model.Document;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import io.realm.Realm;

/**
 * Once the file-detail database passes its size threshold, size control first drops the
 * details of documents deleted for good, then those of the documents viewed longest ago, and keeps
 * the configured number of documents' details (30 by default).
 */
@RunWith(RobolectricTestRunner.class)
public class ControlDatabaseSizeTest {

    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * One day in milliseconds, used to set show times that many days back.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void removesForeverDeletedThenLongestUnviewedDetails() throws Exception {
        long now = System.currentTimeMillis();
        // 32 documents: doc-0 to doc-2 last viewed 90, 91 and 92 days ago, the rest today;
        // "gone" was deleted for good.
        DataBaseManage.createSingle((Realm realm) -> {
            realm.executeTransaction(r -> {
                for (int i = 0; i < 32; i++) {
                    // Only doc-0 to doc-2 get old show times, one day apart, so the order of
                    // removal among them is fixed; deleted is 0 for all 32.
                    r.insertOrUpdate(document("doc-" + i, 0L, i < 3 ? now - (90 + i) * DAY : now));
                }
                // A non-zero deleted value together with the oldest show time; this entry must go
                // before any of the merely old ones.
                r.insertOrUpdate(document("gone", 4L, now - 200 * DAY));
            });
            return null;
        }).blockingGet();
        // The edits go to the file-detail database, kept apart from the documents written above,
        // and are tied to them only by file id.
        DataBaseManage.createFileDetailRealmNoCloseSingle((Realm realm) -> {
            realm.executeTransaction(r -> {
                for (int i = 0; i < 32; i++) {
                    r.insertOrUpdate(edit("doc-" + i));
                }
                r.insertOrUpdate(edit("gone"));
            });
            return null;
        }).blockingGet();
        // The size CompactOnLaunchHandler records at launch: past the 500 MB threshold.
        DataBaseManage.setFileDetailTotalSize(600L * 1024 * 1024);

        // The cloud config service comes from Koin; the first constructor argument is null.
        new DataBaseSizeManager(null, KoinJavaComponent.get(AppCloudConfigService.class)).checkConditional();

        Set<String> left = new HashSet<>();
        // A ten-second deadline for the polling below; the 20 ms sleep between reads gives the
        // background cleanup time to run.
        long end = System.currentTimeMillis() + 10_000;
        do {
            Thread.sleep(20);
            left = DataBaseManage.createFileDetailRealmNoCloseSingle((Realm realm) -> {
                Set<String> ids = new HashSet<>();
                for (CollaborativeEdit edit : realm.where(CollaborativeEdit.class).findAll()) {
                    ids.add(edit.getFileId());
                }
                return ids;
            }).blockingGet().getValue();
        } while (left.size() != 30 && System.currentTimeMillis() < end);

        assertEquals(30, left.size());
        assertTrue(left.contains("doc-0"));
        assertTrue(!left.contains("doc-1") && !left.contains("doc-2") && !left.contains("gone"));
    }

    private static Document document(String id, long deleted, long showTime) {
        Document document = new Document();
        document.setId(id);
        document.setFolderId("0");
        document.setName(id);
        document.setDeleted(deleted);
        document.setShowTime(showTime);
        document.setUpdateTime(showTime);
        document.setMetaChanged(false);
        document.setDataChanged(false);
        return document;
    }

    private static CollaborativeEdit edit(String fileId) {
        CollaborativeEdit edit = new CollaborativeEdit();
        // The id joins file id, type and data id, so each document gets one distinct edit.
        edit.setId(fileId + "#text#1");
        edit.setFileId(fileId);
        edit.setType("text");
        edit.setDataId("1");
        edit.setContent("{}");
        return edit;
    }
}
