/*
 * Opens a folder's item menu on a bare FragmentActivity, picks "change cover", and works with the
 * FolderCoverFragment that is added under the tag "FolderCoverFragment". The test waits for the
 * cover list to hold five items, then for positions 1 to 4 to show bitmaps from the dev server. It
 * taps the cover at position 2 and polls Realm until the folder's stored bgImgId becomes 2. cover,
 * covers and find are the polling helpers; each returns a neutral value while the fragment, view
 * or adapter is not there yet.
 */
package com.evtedor.app.list.foldercover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Folder;
import com.evtedor.app.list.R;
import com.evtedor.app.list.beans.FolderBean;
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

import java.util.stream.IntStream;

/**
 * "Change cover" in a folder's item menu lists the server's covers, each showing its image;
 * tapping one stores it as the folder's cover.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderCoverTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void pickACoverForAFolder() throws Exception {
        AppProcess.useDevServer();
        AppProcess.signIn(7214L);
        String boxId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("folder", null,
                "Box", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The bean carries only an id, a name and the parent folder "0", which is enough for the
        // menu to act on the folder created above.
        FolderBean bean = new FolderBean();
        bean.setId(boxId);
        bean.setName("Box");
        bean.setFolderId("0");
        new MoreMenu.Builder(activity).setItemBean(bean).build().show();
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.MubuNative_List_ChangeCover));
        AppProcess.idleUntil(() -> covers(activity) == 5);
        RecyclerView covers = cover(activity).requireView().findViewById(R.id.mRvCover);
        // Each cover shows the server's image, not the placeholder.
        AppProcess.idleUntil(() -> IntStream.range(1, 5).allMatch(i -> image(covers, i) instanceof BitmapDrawable));
        for (int i = 1; i < 5; i++) {
            assertTrue(image(covers, i) instanceof BitmapDrawable);
        }
        // The cover at adapter position 2 is tapped, and the wait below expects stored id 2, so
        // for this list position and cover id coincide.
        AppProcess.tap(covers.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mIvCover));

        AppProcess.idleUntil(() -> find(boxId).getBgImgId() == 2L);
        assertEquals(2L, find(boxId).getBgImgId());
    }

    private static Drawable image(RecyclerView covers, int position) {
        return ((ImageView) covers.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mIvCover)).getDrawable();
    }

    private static FolderCoverFragment cover(FragmentActivity activity) {
        return (FolderCoverFragment) activity.getSupportFragmentManager().findFragmentByTag("FolderCoverFragment");
    }

    private static int covers(FragmentActivity activity) {
        FolderCoverFragment fragment = cover(activity);
        // -1 signals that the fragment, its view, the list or its adapter is missing, so idleUntil
        // keeps waiting instead of hitting a NullPointerException.
        RecyclerView list = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.mRvCover);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static Folder find(String id) {
        try {
            // The Realm query runs through DataBaseManage.createSingle and its result is awaited.
            // findFirst yields null when no folder has the id, and the caller's getBgImgId then
            // throws.
            return AppProcess.await(DataBaseManage.createSingle((Realm realm) ->
                    realm.where(Folder.class).equalTo(Folder.ID, id).findFirst())).getValue();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
