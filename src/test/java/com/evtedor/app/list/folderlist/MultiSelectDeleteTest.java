/*
 * Creates three root documents and opens MainTabActivity with window focus. The test opens the
 * title bar's "more" menu, enters multi-select from its popup, ticks "Old" and "Older", and
 * deletes them through the multi-select dialog and then its confirm dialog. The popup is not a
 * dialog, so it is taken as the newest view the window manager shadow holds. idleFor calls space
 * the steps on the fake clock. The list must end with only "Keep".
 */
package com.evtedor.app.list.folderlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.list.R;
import com.evtedor.app.list.more.ItemMenuTest;
import com.evtedor.app.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * "Multi-select" in the list's "…" menu; two of three documents are ticked and deleted
 * together from the multi-select menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectDeleteTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void selectTwoDocumentsAndDeleteThem() throws Exception {
        AppProcess.signIn(7213L);
        DocMetaService metas = KoinJavaComponent.get(DocMetaService.class);
        for (String name : new String[] {"Keep", "Old", "Older"}) {
            AppProcess.await(metas.createDoc("document", null, name, "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
            idle(10);
        }
        // windowFocusChanged(true) gives the activity window focus, as on a device, before any tap
        // is made.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().windowFocusChanged(true).get();
        idleUntil(() -> count(main) == 3);
        idle(1000);

        AppProcess.tap(more(main.findViewById(com.evtedor.app.main.R.id.mCommonTitleBar)));
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        // The last view in the shadow's list is the most recently added window, which here is the
        // popup opened by the "more" tap.
        AppProcess.tap(windows.get(windows.size() - 1).findViewById(R.id.ll_multi_select));
        idle(100);

        RecyclerView rows = list(main).requireView().findViewById(R.id.mRvList);
        for (String name : new String[] {"Old", "Older"}) {
            // Each tap comes a full second after the previous step on the looper clock.
            idle(1000);
            AppProcess.tap(rows.findViewHolderForAdapterPosition(position(list(main), name)).itemView);
        }
        idle(100);
        // After the ticks, the latest dialog holds the multi-select actions. Its Delete opens a
        // second dialog, and the next wait looks for that dialog's confirm button.
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.MubuNative_List_Delete));
        String confirm = main.getString(R.string.MubuNative_List_Confirm);
        idleUntil(() -> ItemMenuTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm) != null);
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm);

        idleUntil(() -> count(main) == 1);
        assertEquals(1, count(main));
        assertEquals("Keep", list(main).getAdapter().getItem(0).getName());
    }

    /**
     * Depth-first search for the first ImageView whose drawable was created from the title-bar
     * "more" resource; it returns null when no view in the tree matches.
     */
    private static View more(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.base_ic_title_bar_more) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = more(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int position(FolderListFragment list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static int count(MainTabActivity main) {
        FolderListFragment list = list(main);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static FolderListFragment list(MainTabActivity main) {
        // Any FolderListFragment is accepted, since the test only ever shows the root list.
        return AppProcess.fragment(main, FolderListFragment.class, fragment -> true);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        AppProcess.idleClockUntil(condition, 20_000);
    }
}
