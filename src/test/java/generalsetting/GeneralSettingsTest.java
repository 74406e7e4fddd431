/*
 * Signs in, opens the general settings page and finds its fragment, which may sit inside another
 * fragment. It reads the version from the version row, flips the vibration switch and checks both
 * the stored setting and the switch. It then taps the lock row and checks that the lock settings
 * activity was started. Each tap goes through the helper that first lets a second pass.
 */
package generalsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.setting.R;
import com.evtedor.setting.lock.LockSettingActivity;
import com.evtedor.setting.profile.ProfileSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * A signed-in user's general settings page shows the app's version, keeps the vibration
 * switch in the settings store and shows it off, and its lock row opens the app lock settings.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void vibrationIsStoredAndLockRowOpensLockSettings() {
        AppProcess.signIn(8101L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSettingActivity.class)
                .putExtra("KEY_PROFILE_PAGE", "generalSettingPage");
        FragmentActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment tree is searched depth first, since the settings fragment can be a child of
        // another fragment.
        GeneralSettingFragment settings = find(activity.getSupportFragmentManager().getFragments());
        assertNotNull(settings);
        // The greedy pattern drops everything up to the last space, so "Version 1.0.0" leaves
        // "1.0.0".
        assertEquals("1.0.0", ((TextView) settings.requireView().findViewById(R.id.tv_version)).getText()
                .toString().replaceFirst(".* ", ""));

        tap(settings, R.id.swVibrateSwitch);
        // The default passed is true, so reading false proves the tap stored the value rather than
        // the default coming back.
        assertEquals(false, new AppSettingsManager().get("setting_vibrate_switch", true));
        assertFalse(((CompoundButton) settings.requireView().findViewById(R.id.swVibrateSwitch)).isChecked());

        tap(settings, R.id.ll_lock);
        // The shadow records the started intent; its component names the class that would open.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Walks the fragments in order, searching each one's child fragments before moving to the
     * next. It returns the first GeneralSettingFragment met, or null when there is none at any
     * depth, which includes an empty list.
     */
    private static GeneralSettingFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof GeneralSettingFragment) {
                return (GeneralSettingFragment) fragment;
            }
            GeneralSettingFragment child = find(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A tap a second after the last one: the page ignores taps that follow within 500 ms. */
    private static void tap(Fragment fragment, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(fragment.requireView().findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
