/*
 * Creates two documents, stars one through DocMetaService.setStared, opens the shortcuts link and
 * replays the intent it starts into MainTabActivity. starred counts the header star list and rows
 * counts the main list of the visible ShortcutFragment; both give -1 until the fragment, view and
 * adapter exist, so one combined wait covers loading and layout. Tapping the header's first item
 * must start another activity.
 */
package com.evtedor.app.list.shortcut.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.list.R;
import com.evtedor.app.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shortcuts tab shows the starred document in its header and the recently edited
 * documents below; tapping the starred one opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTabTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void starredAndRecentDocumentsAreShownAndOpen() throws Exception {
        AppProcess.signIn(8817L);
        DocMetaService metas = KoinJavaComponent.get(DocMetaService.class);
        String planId = AppProcess.await(metas.createDoc("document", null, "Plan", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        AppProcess.await(metas.createDoc("document", null, "Notes", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // Only Plan is starred, so the header list must hold exactly one item.
        AppProcess.await(metas.setStared("document", planId, true));

        Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mubu://shortcuts"))).setup();
        // The condition never holds, so this only lets 200 ms pass while the link screen starts
        // the main screen.
        AppProcess.idleClockUntil(() -> false, 200);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next()).setup().get();
        AppProcess.idleClockUntil(() -> starred(main) == 1 && rows(main) == 3, 20_000);
        assertEquals(1, starred(main));
        // The header row, then the two recently edited documents.
        assertEquals(3, rows(main));

        RecyclerView header = find(main).requireView().findViewById(R.id.mRvHeaderStarList);
        // Position 0 is Plan, the only starred document.
        AppProcess.tap(header.findViewHolderForAdapterPosition(0).itemView);
        AppProcess.idleClockUntil(() -> false, 500);
        assertNotNull(next());
    }

    private static int starred(FragmentActivity activity) {
        ShortcutFragment tab = find(activity);
        // find only accepts a visible ShortcutFragment, so while the tab is hidden both counts
        // stay at -1.
        RecyclerView header = tab == null ? null : tab.requireView().findViewById(R.id.mRvHeaderStarList);
        return header == null || header.getAdapter() == null ? -1 : header.getAdapter().getItemCount();
    }

    private static int rows(FragmentActivity activity) {
        ShortcutFragment tab = find(activity);
        RecyclerView list = tab == null ? null : tab.requireView().findViewById(R.id.mRvList);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static ShortcutFragment find(FragmentActivity activity) {
        return AppProcess.fragment(activity, ShortcutFragment.class, Fragment::isVisible);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
