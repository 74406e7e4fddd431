/*
 * Opens the recovery screen through its route as a guest and checks that its error info text is
 * shown. It then waits until the screen is finishing. The next activity started after that must be
 * the main tab screen, so the screen starts the main screen and finishes itself on its own.
 */
package com.evtedor.app.editor.pluginhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recovery screen, opened by its route, polls the current user; once the server no
 * longer reports the account as being restored, it opens the main screen and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreArchivedAccountTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void restoredAccountOpensTheMainScreen() throws Exception {
        AppProcess.signInAsGuest();
        Application app = RuntimeEnvironment.getApplication();
        // The route string must match the one the recovery activity is registered under.
        // Navigation starts it through the application, where the shadow records the intent.
        KoinJavaComponent.get(RouteService.class).build("/main/recovery/archive/activity").navigation();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RecoveryArchiveActivity.class.getName(), open.getComponent().getClassName());
        // setup runs create, start and resume, so any work the screen begins in those steps is
        // under way before the waits below.
        RecoveryArchiveActivity screen = Robolectric.buildActivity(RecoveryArchiveActivity.class, open).setup().get();
        AppProcess.assertShown(screen.findViewById(com.evtedor.app.editor.R.id.errorInfoTv));

        AppProcess.idleUntil(screen::isFinishing);
        // The intent is read after the screen finishes, so the main screen started on the way out
        // is the next one recorded.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }
}
