/*
 * Two main-screen tests share the helpers find and listed. find searches fragments depth first
 * through child managers, and listed reads the names in the folder list's adapter. The guest test
 * checks the banner, the tab switching, the full width of the selected tab's label, and the guest
 * create sheet, then taps the banner. The other test imports a document on the server after the
 * start-up syncs have ended and expects a tap on the title to bring it into the list.
 */
package com.evtedor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtedor.app.AppProcess;
import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.app.list.template.create.AnonymousBrimeNoFragment;
import com.evtedor.app.main.widgets.BottomBar;
import com.evtedor.common_app_lib.tabfragment.FolderListTabContainerFragment;
import com.evtedor.common_app_lib.tabfragment.ShortcutTabContainerFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The main screen of a guest: three bottom tabs that switch the page (the selected one shows
 * its whole label), the guest sign-in banner in the top bar, and the add button that opens the
 * create sheet; tapping the title syncs the list with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void tabsGuestBannerAndAddButton() throws Exception {
        AppProcess.signInAsGuest();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup banners = main.findViewById(R.id.banner);
        // The banner is added after start-up, so the test waits for it and then expects exactly
        // one entry.
        AppProcess.idleUntil(() -> banners.getChildCount() > 0);
        assertEquals(1, banners.getChildCount());

        BottomBar tabs = main.findViewById(R.id.bottomBar);
        assertEquals(3, tabs.getChildCount());
        // Tab 1 shows the shortcut container and hides the folder-list container.
        AppProcess.tap(tabs.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(main.getSupportFragmentManager().getFragments(), ShortcutTabContainerFragment.class).isVisible());
        assertFalse(find(main.getSupportFragmentManager().getFragments(), FolderListTabContainerFragment.class).isVisible());
        AppProcess.tap(tabs.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The label is child 1 of the first tab's view. Its width must be at least the measured
        // width of its text, so the whole label fits.
        TextView label = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        AppProcess.assertShown(label);
        assertTrue(label.getWidth() >= label.getPaint().measureText(label.getText().toString()));

        AppProcess.tap(main.findViewById(R.id.iv_add));
        shadowOf(Looper.getMainLooper()).idle();
        FolderListFragment list = find(main.getSupportFragmentManager().getFragments(), FolderListFragment.class);
        // For a guest, the add button puts the guest variant of the create sheet under the folder
        // list's child fragments.
        View sheet = find(list.getChildFragmentManager().getFragments(), AnonymousBrimeNoFragment.class).requireView();
        AppProcess.assertShown(sheet.findViewById(com.evtedor.app.list.R.id.ll_create_doc));
        AppProcess.assertShown(sheet.findViewById(com.evtedor.app.list.R.id.ll_create_folder));
        // The sheet is closed before the banner is tapped.
        AppProcess.tap(sheet.findViewById(com.evtedor.app.list.R.id.mClose));
        shadowOf(Looper.getMainLooper()).idle();

        AppProcess.tap(banners.getChildAt(0));
        // The banner tap only has to start some activity, and any intent passes.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(login);
    }

    @Test
    public void tappingTheTitleBringsADocumentMadeOnTheServer() throws Exception {
        AppProcess.signInByPhone("13200132000");
        // This document is only the start-up marker. The list showing "Plan" means the first syncs
        // have delivered.
        AppProcess.post("/v3/api/list/import_doc", new JSONObject().put("name", "Plan").put("folderId", "0"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AppProcess.idleClockUntil(() -> listed(main).contains("Plan"), 20_000);
        // past the title's double-tap guard, whose last tap may be the other test's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // another device adds a document once the syncs of the start are over
        long settled = System.currentTimeMillis() + 1500;
        // This waits on the wall clock, not the looper clock, until 1.5 seconds have passed.
        AppProcess.idleUntil(() -> System.currentTimeMillis() > settled);
        AppProcess.post("/v3/api/list/import_doc", new JSONObject().put("name", "From the web").put("folderId", "0"));

        View topBar = main.findViewById(R.id.mTopBar);
        // The title tap starts the sync that must pick up "From the web".
        AppProcess.tap(topBar.findViewById(R.id.mCommonTitleBar));
        AppProcess.idleUntil(() -> listed(main).contains("From the web"));
        assertTrue(listed(main).toString(), listed(main).contains("From the web"));
    }

    /** The names the folder list shows. */
    private static List<String> listed(MainTabActivity main) {
        FolderListFragment list = find(main.getSupportFragmentManager().getFragments(), FolderListFragment.class);
        List<String> names = new java.util.ArrayList<>();
        // If the fragment or its adapter is missing, this returns an empty list, so the waits keep
        // polling.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(list.getAdapter().getItem(i).getName());
        }
        return names;
    }

    /**
     * Each fragment is tested before its children, and the first match in that order wins. For
     * example, a FolderListFragment inside a tab container is found through the container's child
     * manager. This returns null when nothing matches.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
