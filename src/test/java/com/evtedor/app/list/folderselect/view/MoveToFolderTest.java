/*
 * Exercises the move flow end to end: two records are created through DocMetaService, the item
 * menu is shown for the document and its move row tapped, the intent the menu started is replayed
 * into a real FolderSelectorActivity, and the test opens the folder row and taps the put-here
 * button. The helpers top, rows and find hold no references between calls, so every poll re-reads
 * the fragment list or the stored Document. The only outcome checked is the document's stored
 * folder id changing from "0" to the folder's id.
 */
package com.evtedor.app.list.folderselect.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.list.R;
import com.evtedor.app.list.beans.DocumentBean;
import com.evtedor.app.list.more.ItemMenuTest;
import com.evtedor.app.list.more.MoreMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import io.realm.Realm;

/**
 * "Move" in a document's item menu opens the folder picker at the root; opening a folder
 * there and tapping "put it here" moves the document into it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveToFolderTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void moveADocumentIntoAFolder() throws Exception {
        AppProcess.signIn(7212L);
        DocMetaService metas = KoinJavaComponent.get(DocMetaService.class);
        // Both records are created under folder "0", so the folder is the only row the picker's
        // root level can list, and the wait for exactly one row below depends on that.
        String boxId = AppProcess.await(metas.createDoc("folder", null, "Box", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        String docId = AppProcess.await(metas.createDoc("document", null, "Plan", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DocumentBean bean = new DocumentBean();
        bean.setId(docId);
        bean.setName("Plan");
        bean.setFolderId("0");
        new MoreMenu.Builder(activity).setItemBean(bean).build().show();
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.MubuNative_List_Move));
        // The picker is built from this same intent so that it receives the extras the menu put
        // there.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderSelectorActivity.class.getName(), next.getComponent().getClassName());

        FolderSelectorActivity picker = Robolectric.buildActivity(FolderSelectorActivity.class, next).setup().get();
        // rows gives -1 until the top fragment has both a view and an adapter, so this one wait
        // covers layout as well as loading.
        AppProcess.idleUntil(() -> rows(top(picker)) == 1);
        RecyclerView rows = top(picker).requireView().findViewById(R.id.mRvList);
        AppProcess.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // Waiting until the top fragment's "folder_id" argument is the folder's id makes sure the
        // button tapped next belongs to the opened folder level and not to the root.
        AppProcess.idleUntil(() -> boxId.equals(top(picker).requireArguments().getString("folder_id")));
        AppProcess.tap(top(picker).requireView().findViewById(R.id.mBtnPutItHere));

        AppProcess.idleUntil(() -> boxId.equals(find(docId).getFolderId()));
        assertEquals(boxId, find(docId).getFolderId());
    }

    /** The folder level shown on top. */
    private static Fragment top(FragmentActivity activity) {
        // The loop keeps the last FolderSelectFragment in the manager's list, so with several
        // levels attached the latest is returned; null when none is attached yet.
        Fragment top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FolderSelectFragment) {
                top = fragment;
            }
        }
        return top;
    }

    private static int rows(Fragment fragment) {
        // -1 marks a list that is not built yet, which a wait for a row count can never mistake
        // for a real count.
        RecyclerView list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.mRvList);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static Document find(String id) {
        // An interrupted wait becomes an AssertionError, so the lambdas passed to idleUntil can
        // call find without handling a checked exception.
        try {
            return AppProcess.await(DataBaseManage.createSingle((Realm realm) ->
                    realm.where(Document.class).equalTo(Document.ID, id).findFirst())).getValue();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
