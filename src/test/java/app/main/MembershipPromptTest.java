/*
 * Tests that a signed-in free user gets the server's membership offer once the main page has
 * window focus. It builds MainTabActivity, gives it focus, and advances the main looper until a
 * dialog appears. It then checks that the dialog's texts contain the offer line.
 */
package app.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * When the main page comes to the front, a signed-in free user gets the membership offer
 * the server's promotion check answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipPromptTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void mainPageShowsTheServersOffer() throws Exception {
        AppProcess.signInByPhone("13400134000");

        // Window focus is given after setup, so the page is already running when focus arrives.
        Robolectric.buildActivity(MainTabActivity.class).setup().windowFocusChanged(true);
        // The popup queue shows each dialog a second after the last one.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            // Up to 100 rounds of 500 ms advance the main looper by 50 s of looper time at most.
            // The short real sleep lets background threads, such as the promotion request, make
            // progress between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // AppProcess.texts collects the texts shown in the dialog's view tree.
        assertTrue(AppProcess.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Upgrade to the membership for more space and features."));
    }
}
