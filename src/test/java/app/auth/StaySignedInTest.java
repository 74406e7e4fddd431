/*
 * Checks under Robolectric that a rejected token signs the user out and leads to a sign-in page
 * that shows a dialog. It signs in user 8301 against the dev server, opens the profile link
 * through AppLinkActivity and builds the main tab page from the intent that link started. It then
 * waits until AccountService reports no login, finds the started RoutePageActivity intent and
 * launches it.
 */
package app.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.rn.common_business.route.RoutePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * When the server rejects the signed-in user's token, the app signs the user out and opens
 * the sign-in page, which explains why once it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StaySignedInTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void rejectedTokenSignsOutAndOpensSignIn() throws Exception {
        AppProcess.useDevServer();
        AppProcess.signIn(8301L);
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        // The profile tab refreshes the signed-in user from the server.
        Robolectric.buildActivity(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mubu://profile"))).setup();
        // Idling lets AppLinkActivity post its start intent before that intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the main-tab intent from the queue, so the loop below
        // sees only the intents started after it.
        Robolectric.buildActivity(MainTabActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AppProcess.idleUntil(() -> !accounts.hasLogin());
        assertFalse(accounts.hasLogin());

        Intent signIn = null;
        // Drains every started intent and keeps the last one aimed at RoutePageActivity; other
        // screens are ignored.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (RoutePageActivity.class.getName().equals(next.getComponent().getClassName())) {
                signIn = next;
            }
        }
        assertNotNull(signIn);
        Robolectric.buildActivity(RoutePageActivity.class, signIn).setup();
        // Idling runs the page's posted work, so the dialog exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
