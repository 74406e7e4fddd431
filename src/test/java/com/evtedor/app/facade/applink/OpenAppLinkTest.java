/*
 * Feeds ACTION_VIEW intents to AppLinkActivity and follows where they lead. open builds and sets
 * up the link screen, then idles the looper. next pops the oldest started intent off the
 * application's queue, so each call moves forward one start. A known link starts MainTabActivity
 * with extras; building main from that popped intent lets main run its own navigation, which a
 * further next checks. An unknown link must leave the queue empty.
 */
package com.evtedor.app.facade.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.app.list.template.create.BrimeNoFragment;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.setting.notification.UserNotificationActivity;
import com.evtedor.setting.profile.ProActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A link opens the main page, which goes on to the page the link names (the create link:
 * the create sheet of the folder list); a link the app doesn't know closes the link screen without
 * opening anything.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAppLinkTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void notificationsLinkOpensTheMessageCentreThroughMain() {
        AppProcess.signIn(8101L);
        Activity link = open("mubu://notifications");

        Intent main = next();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // The link screen does not open the message centre itself; it passes the target to main in
        // the "navigateTo" extra, and main acts on it once set up.
        assertEquals("navigateToNotificationPage", main.getStringExtra("navigateTo"));
        assertTrue(link.isFinishing());

        // Setting up main with the very intent the link screen started replays what the system
        // would do, so main reads the same extras.
        Robolectric.buildActivity(MainTabActivity.class, main).setup();
        idle();
        assertEquals(UserNotificationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void memberLinkOpensThePurchasePage() {
        AppProcess.signIn(8102L);
        open("mubu://member");
        Robolectric.buildActivity(MainTabActivity.class, next()).setup();
        idle();
        assertEquals(ProActivity2.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void createLinkOpensTheCreateSheetOnMain() {
        AppProcess.signIn(8104L);
        open("mubu://create");
        // a phone's clock has run for long past the add button's double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next()).setup().get();
        idle();
        // The sheet must sit under the folder list fragment, so a create sheet found anywhere else
        // does not satisfy the check.
        assertNotNull(AppProcess.fragment(main, BrimeNoFragment.class, sheet -> sheet.getParentFragment() instanceof FolderListFragment));
    }

    @Test
    public void unknownLinkOpensNothing() {
        AppProcess.signIn(8103L);
        Activity link = open("mubu://nowhere");
        assertTrue(link.isFinishing());
        // getNextStartedActivity returns null when nothing was started, so null proves the unknown
        // link launched no page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Robolectric's setup drives the activity through create, start and resume; idling afterwards
     * lets work the link screen posted to the main looper run before the caller inspects it.
     */
    private static Activity open(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        Activity activity = Robolectric.buildActivity(AppLinkActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
