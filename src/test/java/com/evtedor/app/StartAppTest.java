/*
 * Drives the launcher screen under Robolectric and checks where the app goes next in three
 * starting states: a new user who agrees to the terms, a new user who declines, and a signed-in
 * user who agreed before. Each test builds the splash activity through launch() and then drains
 * the main looper. It then reads either the terms dialog or the next started intent, which it
 * takes through nextScreen(). The first two tests start with the terms flag unset, and the third
 * sets it and signs in before launching.
 */
package com.evtedor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.splash.MubuSplashActivity;
import com.evtedor.app.splash.SplashUtils;
import com.evtedor.rn.business.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher asks a new user for consent to the terms; agreeing goes on to the welcome
 * page, declining closes the app; a signed-in user who agreed before goes straight to the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * A JUnit rule, so the same AppProcess setup wraps every test method in this class.
     */
    @Rule
    public final AppProcess process = new AppProcess();


    @Test
    public void newUserAgreesAndGoesToWelcome() {
        Activity splash = launch();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // The flag is checked false before the tap, so the true read later proves that the
        // positive button stored it.
        assertFalse(SplashUtils.userAgreeTerm());

        AppProcess.tap(terms.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling runs the work the click posted, so the stored flag, the started activity and the
        // finishing state can be observed afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SplashUtils.userAgreeTerm());
        assertEquals(WelcomeActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesTheApp() {
        Activity splash = launch();
        AppProcess.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();

        // The splash finishes with no agreement stored and no other screen started, which is how
        // declining closes the app.
        assertTrue(splash.isFinishing());
        assertFalse(SplashUtils.userAgreeTerm());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signedInUserGoesStraightToMain() {
        // Agreement and login both happen before launch, because the splash decides its route as
        // it starts; blockingGet waits until the login has completed.
        SplashUtils.setUserAgreeTerm();
        AccountService.Account account = new AccountService.Account();
        account.id = 8001L;
        account.token = "token-8001";
        KoinJavaComponent.get(AccountService.class).rnUserLogin(account).blockingGet();

        launch();

        // The absence of any dialog shows that the terms prompt is skipped once agreement is
        // stored.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MainTabActivity.class.getName(), nextScreen());
    }

    /**
     * Builds the splash from the package's own launch intent, as the launcher would send it, and
     * setup() takes it through create, start and resume. The final idle lets a dialog or redirect
     * posted during start-up run before the activity is returned.
     */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(MubuSplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes the next recorded start intent from the shadow application and returns its target
     * class. If nothing was started, next is null and this throws, so it is called only where a
     * start is expected.
     */
    private static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
