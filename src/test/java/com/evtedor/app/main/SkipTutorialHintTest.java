/*
 * Signs in, sets the settings flag that asks for the skip hint, and opens the main screen with
 * window focus. The test moves the clock two seconds and expects the hint dialog, then taps "Got
 * it" and expects the dialog closed. It then pauses and resumes the same screen, moves the clock
 * again, and expects no newer dialog, so the hint showed only once.
 */
package com.evtedor.app.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.list.more.ItemMenuTest;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * After the tutorial is skipped, the main screen shows the skip hint once, through the
 * popup queue (a second later); tapping "Got it" closes it and the next visit shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SkipTutorialHintTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void skipHintShowsOnce() throws Exception {
        AppProcess.signIn(7207L);
        new AppSettingsManager().put("key_need_show_skip_tutorial", true);
        // Focus is given the way a real window receives it, since the hint comes through the popup
        // queue.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup().windowFocusChanged(true);
        // Two seconds covers the one-second delay before the hint shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String hint = main.get().getString(R.string.MubuNative_Editor_TutorialSkipHint);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppProcess.texts(dialog.getWindow().getDecorView()).contains(hint));

        ItemMenuTest.clickText(dialog.getWindow().getDecorView(), main.get().getString(R.string.MubuNative_Common_GotIt));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Pausing and resuming stands for the next visit to the main screen.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The same dialog object being the latest shows that no new dialog opened.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
