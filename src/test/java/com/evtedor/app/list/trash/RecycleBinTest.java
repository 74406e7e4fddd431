/*
 * Creates a document at the root, deletes it through DocMetaService, and opens the recycle bin
 * through its route. It waits for the single row, then opens that row's menu. The menu must offer
 * delete forever, and the test taps restore. deleted reads the document's deleted field from the
 * database, and the test polls it until restore has cleared it.
 */
package com.evtedor.app.list.trash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.list.R;
import com.evtedor.app.list.more.ItemMenuTest;
import com.evtedor.app.list.trash.view.TrashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * A deleted document is listed in the recycle bin that its route opens; the item's menu
 * offers restore and delete forever, and restore takes the document out of the bin.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void deletedDocumentIsListedAndRestored() throws Exception {
        AppProcess.signIn(7101L);
        DocMetaService meta = KoinJavaComponent.get(DocMetaService.class);
        String docId = AppProcess.await(meta.createDoc("document", null, "Old notes", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // The document is deleted through the service rather than the screen, so the bin starts
        // with exactly this one entry.
        AppProcess.await(meta.deleteDoc(new DeleteOrRestoreOpInfo("document", docId)));

        KoinJavaComponent.get(RouteService.class).build("/list/trash/activity").navigation();
        Intent bin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrashActivity.class.getName(), bin.getComponent().getClassName());
        TrashActivity activity = Robolectric.buildActivity(TrashActivity.class, bin).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRvList);
        // The bin loads asynchronously, so the test waits for exactly one row.
        AppProcess.idleUntil(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());

        // The more icon opens the menu as a dialog, and the entries are found by their localized
        // text.
        AppProcess.tap(list.getChildAt(0).findViewById(R.id.mIvMore));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Delete forever is only checked for being present, not tapped, so the document stays
        // available for restore.
        assertNotNull(ItemMenuTest.findText(menu, activity.getString(R.string.MubuNative_List_CompletelyDelete)));
        ItemMenuTest.clickText(menu, activity.getString(R.string.MubuNative_List_Restore));

        // The test polls the database, since restore ends when the stored deleted value returns to
        // 0.
        AppProcess.idleUntil(() -> deleted(docId) == 0L);
        assertEquals(0L, deleted(docId));
    }

    private static long deleted(String id) {
        try {
            // The query is by document id in a database single. An interrupt while waiting becomes
            // an AssertionError, because callers use this inside lambdas.
            return AppProcess.await(DataBaseManage.createSingle((Realm realm) ->
                    realm.where(Document.class).equalTo(Document.ID, id).findFirst())).getValue().getDeleted();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
