/*
 * Signs in, opens the general settings page and taps the check version row. A dialog must then be
 * showing with the common library's up-to-date string.
 */
package generalsetting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * "check version" in the general settings, with no newer version configured, tells the
 * user the app is up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckForUpdatesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void upToDateAppSaysSo() {
        AppProcess.signIn(7501L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSettingActivity.class)
                .putExtra("KEY_PROFILE_PAGE", "generalSettingPage");
        FragmentActivity page = Robolectric.buildActivity(ProfileSettingActivity.class, intent).setup().get();
        // One second of main looper time lets the delayed work from setup finish before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AppProcess.tap(page.findViewById(R.id.ll_check_version));
        // Runs the work the tap posted, so the dialog is shown by the time it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The string is in the common library's resources, not this module's, so it is looked up
        // through that library's R class. It must appear among the texts read from the dialog's
        // view tree.
        assertTrue(AppProcess.texts(dialog.getWindow().getDecorView())
                .contains(page.getString(com.evtedor.common_app_lib.R.string.MubuNative_Service_IsLatest)));
    }
}
