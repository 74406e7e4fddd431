/*
 * Builds each tile service through Robolectric and calls onClick directly, then reads the intent
 * it starts from the application shadow. The second test feeds the create tile's intent into the
 * launcher. It then sets up the main screen from the launcher's forwarded intent and looks there
 * for the create sheet. The helpers click and next share the started-activity queue, which every
 * read pops, so each click is followed by exactly one read.
 */
package com.evtedor.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.service.quicksettings.TileService;

import com.evtedor.app.AppProcess;
import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.app.list.template.create.BrimeNoFragment;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.splash.MubuSplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Each quick-settings tile opens the launcher with its link; the launcher hands the link on,
 * so a signed-in user lands on the main page told where to go (the new-document tile: its create
 * sheet).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSettingsTilesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void eachTileOpensTheLauncherWithItsLink() {
        // These three tiles differ only in the data link they carry; click has already asserted
        // that each one targets the launcher.
        assertEquals("mubu://create", click(CreateDocTileService.class).getDataString());
        assertEquals("mubu://search", click(SearchTileService.class).getDataString());
        assertEquals("mubu://shortcuts", click(QuickTileService.class).getDataString());
        // Only the target of the plain tile is checked, not its data.
        Intent open = click(MubuTileService.class);
        assertEquals(MubuSplashActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void newDocumentTileOpensTheCreateSheetOnMain() {
        // Signs in first, because the forward to the main screen is asserted for a signed-in user.
        AppProcess.signIn(8201L);
        Intent launcher = click(CreateDocTileService.class);
        Robolectric.buildActivity(MubuSplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = next();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // The create link reaches the main screen as a navigateTo extra.
        assertEquals("navigateToCreate", main.getStringExtra("navigateTo"));
        // a phone's clock has run for long past the add button's double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainTabActivity page = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet counts only as a BrimeNoFragment whose parent is a FolderListFragment; the
        // same fragment under another parent would not match.
        assertNotNull(AppProcess.fragment(page, BrimeNoFragment.class, sheet -> sheet.getParentFragment() instanceof FolderListFragment));
    }

    /**
     * Creates the service without binding, so onClick runs as a tile tap would, and the launcher
     * target is asserted for every tile.
     */
    private static Intent click(Class<? extends TileService> tile) {
        Robolectric.buildService(tile).create().get().onClick();
        Intent intent = next();
        assertEquals(MubuSplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Pops the oldest started intent, or returns null when nothing was started.
     */
    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }
}
