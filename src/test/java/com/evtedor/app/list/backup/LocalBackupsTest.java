/*
 * Covers local backups and the analytics around the backup list. The Events shadow takes the place
 * of TalkingDataSDK.onEvent and collects event ids in a static list that is never cleared. The
 * first test makes a document, reports a change and then a close through
 * DocumentLocalBackupService, and polls until a backup exists. It then opens BackupListActivity
 * for that id and taps the backup row. The second test only starts the list activity and looks at
 * the events added after a saved index.
 */
package com.evtedor.app.list.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.document.DocumentLocalBackupService;
import com.evtedor.app.list.R;
import com.tendcloud.tenddata.TalkingDataSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A document the editor changed and closed has a local backup; the backup list that the
 * item menu opens for it shows the backup under its header, and tapping it opens the backup.
 * Opening the list is recorded as a page open, apart from the clearing of old backups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalBackupsTest.Events.class, instrumentedPackages = "com.tendcloud.tenddata")
public class LocalBackupsTest {

    /** The names of the analytics events the app sends. */
    @Implements(TalkingDataSDK.class)
    public static class Events {
        /**
         * A copy-on-write list, so adds from the shadow and the subList read in the test don't
         * conflict; it is static and never cleared, so each reader takes a slice starting from a
         * size it saved.
         */
        static final List<String> SENT = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String eventId, Map<String, Object> params) {
            // Only the event id is kept; the context and params are dropped.
            SENT.add(eventId);
        }
    }

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void changedDocumentsBackupIsListedAndOpens() throws Exception {
        AppProcess.signIn(7119L);
        // Creates a "document" named Diary in folder "0" and waits for its id.
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Diary", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // What the RN docBackup notice and the editor's close do.
        DocumentLocalBackupService backups = KoinJavaComponent.get(DocumentLocalBackupService.class);
        backups.documentChanged(docId, "{\"nodes\":[]}");
        // The condition is never true, so this idles the full 300 span instead of stopping early,
        // which separates the change from the close.
        AppProcess.idleClockUntil(() -> false, 300);
        backups.documentClosed(docId);
        // Each poll awaits the backup list again; await's checked InterruptedException cannot
        // leave the lambda, so it is rethrown as an AssertionError.
        AppProcess.idleUntil(() -> {
            try {
                return !AppProcess.await(backups.getDocumentBackups(docId)).isEmpty();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        Intent open = new Intent(RuntimeEnvironment.getApplication(), BackupListActivity.class).putExtra("id", docId);
        BackupListActivity page = Robolectric.buildActivity(BackupListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.mRvRecentModifiesList);
        // Two children are expected, the header and the one backup, so the backup row is child 1.
        AppProcess.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        // The failure message lists the texts of the whole list, while the check looks only at the
        // backup row.
        assertTrue(AppProcess.texts(list).toString(), AppProcess.texts(list.getChildAt(1)).toString().contains("Diary"));

        AppProcess.tap(list.getChildAt(1));
        // Idles the same fixed span after the tap before the started activity is read.
        AppProcess.idleClockUntil(() -> false, 300);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void openingTheBackupListIsRecordedAsAPageOpen() {
        AppProcess.signIn(7120L);
        // SENT is shared by every test in the run, so only the events added after this size are
        // counted.
        int before = Events.SENT.size();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BackupListActivity.class).putExtra("id", "doc-7120");
        // setup() carries the activity through create, start and resume; nothing idles after it,
        // so the check sees the events sent during that startup.
        Robolectric.buildActivity(BackupListActivity.class, open).setup();

        // A view of SENT from the saved size to its current end.
        List<String> sent = Events.SENT.subList(before, Events.SENT.size());
        assertTrue(sent.toString(), sent.contains("client_dev_open_backup_page"));
        assertFalse(sent.toString(), sent.contains("client_dev_clear_backup_trigger"));
    }
}
