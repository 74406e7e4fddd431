/*
 * Signs in by phone number, opens the profile settings activity on its general settings page and
 * taps the nickname row, which opens a dialog with a text field. The test types the new name into
 * that field and confirms. It then waits first for the account service to hold the new name and
 * then for the nickname row to show it, since both change only after the app's work completes.
 */
package generalsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * In the account part of the settings (the profile's account card opens them), a signed-in
 * user changes the nickname; the server and the app's account then hold the new name, and the
 * nickname row shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSecurityTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void changeTheNickname() throws Exception {
        // Signed in by phone on the RN sign-in page.
        AppProcess.signInByPhone("13600136000");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSettingActivity.class)
                .putExtra("KEY_PROFILE_PAGE", "generalSettingPage");
        FragmentActivity page = Robolectric.buildActivity(ProfileSettingActivity.class, intent).setup().get();
        // Advances the main looper's clock by a second so delayed work posted during setup runs
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(page.findViewById(R.id.ll_nickname));
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog is the one the nickname tap opened. Its views are looked up through
        // the window's decor view, and the name field there has the id et_folder_name.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_folder_name)).setText("Ada");
        AppProcess.tap(dialog.findViewById(R.id.btn_sure));

        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        // Both conditions are checked because the account may be null while the update is in
        // progress.
        AppProcess.idleUntil(() -> accounts.getAccount() != null && "Ada".equals(accounts.getAccount().name));
        assertEquals("Ada", accounts.getAccount().name);
        TextView nickname = page.findViewById(R.id.tv_nickname);
        // The row is updated separately from the account, so it gets its own wait rather than
        // being read right after the first.
        AppProcess.idleUntil(() -> "Ada".contentEquals(nickname.getText()));
        assertEquals("Ada", nickname.getText().toString());
    }
}
