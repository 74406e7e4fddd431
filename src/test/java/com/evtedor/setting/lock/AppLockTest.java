/*
 * Walks the app lock through its whole cycle for a member signed in directly through rnUserLogin.
 * Turning on the switch starts the passcode page, and typing the same four digits twice stores
 * them under key_lock_password and finishes that page. Stopping and restarting the settings
 * activity makes the app start the lock screen, which finishes once the passcode is typed. The
 * close-lock page then takes the passcode and clears the stored value. type taps pin-pad keys by
 * their label, and key finds them in the pad's rows.
 */
package com.evtedor.setting.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andrognito.pinlockview.PinLockView;
import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.setting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A member turns the lock on and sets a passcode twice; when the app comes back to the
 * foreground the lock screen asks for it and opens with it, and turning the lock off with it
 * clears the stored passcode.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void setUnlockAndTurnOff() {
        AppProcess.agreedBefore();
        AccountService.Account member = new AccountService.Account();
        member.id = 8102L;
        member.token = "token-8102";
        member.level = 1;
        // blockingGet waits until the sign-in completes, so the settings page sees a signed-in
        // member.
        KoinJavaComponent.get(AccountService.class).rnUserLogin(member).blockingGet();

        ActivityController<LockSettingActivity> settings = Robolectric.buildActivity(LockSettingActivity.class).setup();
        AppProcess.tap(settings.get().findViewById(R.id.switch_lock));
        // Runs the switch's queued work so the passcode page's start is recorded.
        idle();
        Intent setPasscode = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PasswordSettingActivity.class.getName(), setPasscode.getComponent().getClassName());

        ActivityController<PasswordSettingActivity> password = Robolectric.buildActivity(PasswordSettingActivity.class, setPasscode).setup();
        type(password.get(), "1234");
        // The second entry of the same digits confirms the first; only then are they stored.
        type(password.get(), "1234");
        // Read straight from the settings store, where the digits are kept as typed.
        assertEquals("1234", new AppSettingsManager().get("key_lock_password", ""));
        assertTrue(password.get().isFinishing());

        // The user leaves the app and comes back to it.
        password.pause().stop().destroy();
        settings.pause().stop();
        // Restarting and resuming the stopped settings page is what starts the lock screen here.
        settings.restart().resume();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), ask.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(LockActivity.class, ask).setup().get();
        type(lock, "1234");
        assertTrue(lock.isFinishing());

        Activity close = Robolectric.buildActivity(CloseLockActivity.class).setup().get();
        type(close, "1234");
        // The empty string is also the default passed to get, so this passes whether the key was
        // set to empty or removed.
        assertEquals("", new AppSettingsManager().get("key_lock_password", ""));
        assertTrue(close.isFinishing());
    }

    /**
     * Taps each digit's key in order and runs the main looper once, after the last digit, not
     * between digits.
     */
    private static void type(Activity activity, String digits) {
        PinLockView pad = activity.findViewById(R.id.pinLockView);
        for (char digit : digits.toCharArray()) {
            AppProcess.tap(key(pad, String.valueOf(digit)));
        }
        idle();
    }

    /**
     * Assumes every pad child is a row and every row child is a TextView; any other layout makes a
     * cast throw. contentEquals compares the label with the CharSequence text directly, and a
     * missing label fails the test with an AssertionError naming it.
     */
    private static View key(ViewGroup pad, String label) {
        for (int r = 0; r < pad.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) pad.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                TextView keyView = (TextView) row.getChildAt(k);
                if (label.contentEquals(keyView.getText())) {
                    return keyView;
                }
            }
        }
        throw new AssertionError("no key " + label);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
