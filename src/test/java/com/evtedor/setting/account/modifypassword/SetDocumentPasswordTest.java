/*
 * Drives the password page through Robolectric for a guest who is signed in. The first test opens
 * the page fully, types the same password into both fields, taps confirm and waits until the
 * account service reports an encrypted password. The second only creates the page and feeds it a
 * network state by hand, checking that confirm stays disabled until the account has been read.
 */
package com.evtedor.setting.account.modifypassword;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.setting.R;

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
 * A user without a document password sets one (typed twice); the account then holds a
 * document password.
 */
@RunWith(RobolectricTestRunner.class)
public class SetDocumentPasswordTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void setADocumentPassword() throws Exception {
        AccountService.Account guest = AppProcess.signInAsGuest();
        // Precondition: the new guest has no document password, so a non-empty one later can only
        // come from this flow.
        assertTrue(TextUtils.isEmpty(guest.encryptPassword));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("KEY_PAGE_TYPE", 2);
        ModifyPasswordActivity page = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        String title = page.getString(R.string.MubuNative_Setting_SetDocPwd);
        // The title check confirms that the page-type extra opened the set-document-password page
        // before any field is touched.
        AppProcess.idleUntil(() -> AppProcess.texts(page.findViewById(R.id.common_title_bar)).contains(title));

        ((EditText) page.findViewById(R.id.new_password_edit_text)).setText("secret1");
        ((EditText) page.findViewById(R.id.confirm_password_edit_text)).setText("secret1");
        // Advances the main looper by one second so that work posted by the text changes runs
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(page.findViewById(R.id.loading_button_layout));

        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        // Polls until the account read from the service has an encrypted password.
        AppProcess.idleUntil(() -> !TextUtils.isEmpty(accounts.getAccount().encryptPassword));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(TextUtils.isEmpty(accounts.getAccount().encryptPassword));
    }

    @Test
    public void confirmWaitsForTheAccountWhenTheNetworkShowsFirst() throws Exception {
        AppProcess.signInAsGuest();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("KEY_PAGE_TYPE", 2);
        // Only create() runs here, so the later lifecycle steps that setup() would add are skipped
        // and the test supplies the network state itself.
        ModifyPasswordActivity page = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).create().get();
        View confirm = page.findViewById(R.id.loading_button_layout);

        // The network state comes in before the account is read: confirm has no strategy yet.
        ModifyPasswordActivity.onNetworkStateChanged(page, new ConnectionService.NetworkState(1));
        assertFalse(confirm.isEnabled());
        // Confirm turns on once the account arrives, which shows the early network state was not
        // lost.
        AppProcess.idleUntil(confirm::isEnabled);
        assertTrue(confirm.isEnabled());
    }
}
