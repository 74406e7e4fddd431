/*
 * Seeds three documents out of title order, opens the main tab screen, and then uses the title
 * bar's "…" menu twice: once to sort by title and once to switch to grid mode. menu locates the
 * "…" button through more by the resource its drawable was created from, taps it, and returns the
 * newest view the shadow window manager holds as the popup. names joins the adapter's item names
 * with single spaces, so an order check becomes a single string comparison.
 */
package com.evtedor.app.list.listsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.list.R;
import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.app.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The list's "…" menu sorts the documents by title and switches the list to a grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SortAndViewTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void sortByTitleThenShowAGrid() throws Exception {
        AppProcess.signIn(7209L);
        DocMetaService metas = KoinJavaComponent.get(DocMetaService.class);
        // Created as Beta, Gamma, Alpha, so neither creation order nor its reverse is title order,
        // and the check only passes if the sort acts.
        for (String name : new String[] {"Beta", "Gamma", "Alpha"}) {
            AppProcess.await(metas.createDoc("document", null, name, "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
            // The main looper clock advances 10 ms between creations, so no two documents are
            // created at the same clock instant.
            idle(10);
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // list can be null and its adapter unset while the screen loads, so both are checked
        // before the count.
        idleUntil(() -> list(main) != null && list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == 3);
        idle(1000);

        AppProcess.tap(menu(main).findViewById(R.id.tv_sort_by_title));
        // After the sort, names reads the items in adapter order, which for these three must give
        // "Alpha Beta Gamma".
        idleUntil(() -> "Alpha Beta Gamma".equals(names(list(main))));
        assertEquals("Alpha Beta Gamma", names(list(main)));

        idle(1000);
        AppProcess.tap(menu(main).findViewById(R.id.ll_grid_mode));
        // The grid switch is observed on the RecyclerView's layout manager, which must become a
        // GridLayoutManager.
        RecyclerView rows = list(main).requireView().findViewById(R.id.mRvList);
        idleUntil(() -> rows.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
    }

    /** Taps the title bar's "…" and returns the menu that pops up. */
    private static View menu(MainTabActivity main) {
        AppProcess.tap(more(main.findViewById(com.evtedor.app.main.R.id.mCommonTitleBar)));
        // Running the tap's posted work adds the popup window before the list of windows is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        // The popup is taken as the last recorded window, which holds as long as nothing opens
        // another window after the tap.
        return windows.get(windows.size() - 1);
    }

    private static View more(View view) {
        // A depth-first search that returns the first ImageView whose drawable came from
        // base_ic_title_bar_more, or null when the subtree has none.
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

    private static String names(FolderListFragment list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : " ").append(list.getAdapter().getItem(i).getName());
        }
        return out.toString();
    }

    private static FolderListFragment list(MainTabActivity main) {
        // The filter accepts any FolderListFragment; the result may be null before one is
        // attached, which the first wait in the test checks for.
        return AppProcess.fragment(main, FolderListFragment.class, fragment -> true);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Every wait in this test shares the same 20-second cap.
        AppProcess.idleClockUntil(condition, 20_000);
    }
}
