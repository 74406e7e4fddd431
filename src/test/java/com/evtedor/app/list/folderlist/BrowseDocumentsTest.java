/*
 * Two tests on MainTabActivity's folder lists. The first creates a folder and a document in root
 * "0" and a document inside the folder. It waits for the root list to show two items, taps the
 * folder row, then waits for a visible list for the folder's id holding only its child. The second
 * checks the VIP banner on the root list: closing it hides it, stores the next display time about
 * a day ahead, starts no purchase page, and a fresh main still hides it. The helpers find the
 * visible FolderListFragment for a folder id and report -1 until its adapter exists.
 */
package com.evtedor.app.list.folderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.list.R;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.setting.profile.ProActivity2;

import app.settings.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The home tab lists the documents and folders of the root folder; tapping a folder opens
 * its own list one level deeper.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseDocumentsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void rootListsItsItemsAndAFolderOpensItsOwnList() throws Exception {
        AppProcess.signIn(8801L);
        DocMetaService metas = KoinJavaComponent.get(DocMetaService.class);
        String boxId = AppProcess.await(metas.createDoc("folder", null, "Box", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        AppProcess.await(metas.createDoc("document", null, "Plan", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        AppProcess.await(metas.createDoc("document", null, "Inside", boxId,
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // listed returns -1 while no visible list exists for the folder, so this waits for both
        // the list and its two items.
        idleUntil(() -> listed(main, "0") == 2);
        FolderListFragment root = shown(main, "0");
        assertEquals(2, root.getAdapter().getItemCount());

        RecyclerView rows = root.requireView().findViewById(R.id.mRvList);
        // Rows are found by name, not by index, so the test does not depend on how the folder and
        // the document are ordered.
        AppProcess.tap(rows.findViewHolderForAdapterPosition(position(root.getAdapter(), "Box")).itemView);
        idleUntil(() -> listed(main, boxId) == 1);

        FolderListFragment box = shown(main, boxId);
        assertNotNull(box);
        assertEquals("Inside", box.getAdapter().getItem(0).getName());
    }

    @Test
    public void closingTheVipBannerHidesItUntilTheNextDisplayTime() throws Exception {
        // VIP banner: a signed-in user who is no member sees it; close hides it and sets the next
        // display time, and opens no membership page
        AppProcess.signIn(7);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // listed >= 0 only makes sure the root list is up. banner returns null until then, and the
        // short-circuit keeps getVisibility from being called on null.
        idleUntil(() -> listed(main, "0") >= 0 && banner(main).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner(main).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long before = System.currentTimeMillis();
        AppProcess.tap(banner(main).findViewById(R.id.bannerClose));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, banner(main).getVisibility());
        long next = AppPreferences.getDefault().get("key_banner_vip_next_display_time", 0L);
        // 86_400_000 ms is one day. The stored time must fall one day after some moment between
        // just before and just after the tap, which allows for the time the tap itself took.
        assertTrue(next >= before + 86_400_000L && next <= System.currentTimeMillis() + 86_400_000L);
        // Drains every start that main recorded, so a ProActivity2 start cannot hide behind an
        // earlier one; a start with no component compares as null and passes.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(ProActivity2.class.getName(),
                    started.getComponent() == null ? null : started.getComponent().getClassName());
        }

        // A second main must read the stored time itself, so a banner that stays gone shows the
        // close outlived the first activity.
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idleUntil(() -> listed(again, "0") >= 0);
        assertEquals(View.GONE, banner(again).getVisibility());
    }

    private static View banner(FragmentActivity activity) {
        FolderListFragment root = shown(activity, "0");
        return root == null ? null : root.requireView().findViewById(R.id.bannerLayout);
    }

    private static int listed(FragmentActivity activity, String folderId) {
        FolderListFragment list = shown(activity, folderId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Throws rather than returning -1, so a missing row fails with its name instead of with an
     * index error.
     */
    private static int position(FolderListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseListItemBean item = adapter.getItem(i);
            if (item != null && name.equals(item.getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Matching both visibility and folder id keeps a list that is hidden behind an opened folder
     * from being picked.
     */
    private static FolderListFragment shown(FragmentActivity activity, String folderId) {
        return AppProcess.fragment(activity, FolderListFragment.class,
                list -> list.isVisible() && folderId.equals(list.getFolderId()));
    }

    /** Lets the main looper's clock run on (the list posts some work with a delay). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Every wait in this class passes 20_000 as the bound to idleClockUntil.
        AppProcess.idleClockUntil(condition, 20_000);
    }
}
