/*
 * Runs the bind-phone page as a guest with no phone, against the dev server. It waits for the
 * title bar to show the bind title, types a number and asks for a code. It polls the dev server
 * until a code is recorded for that number, then types that code and submits. Last, it polls the
 * account service until the account's phone equals the number, and checks that a dialog is
 * showing.
 */
package com.evtedor.setting.account.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.devserver.DevServer;
import com.evtedor.setting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A user with no phone asks for a code for a new number, enters it, and the account
 * holds the number.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void bindANewPhone() throws Exception {
        AppProcess.signInAsGuest();
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText phone = page.findViewById(R.id.et_enter_phone);
        String bindTitle = page.getString(R.string.MubuNative_Setting_BindPhone);
        // Waits for the bind-phone title before typing, so the page has finished setting itself
        // up.
        AppProcess.idleUntil(() -> AppProcess.texts(page.findViewById(R.id.common_title_bar)).contains(bindTitle));

        phone.setText("13800138000");
        tap(page, R.id.send_code_text_view);
        // The code request goes over the network, so the dev server has a code only once the
        // request arrives; reading it earlier gives null.
        AppProcess.idleUntil(() -> DevServer.lastCode("13800138000") != null);
        ((EditText) page.findViewById(R.id.auth_code_edit_text)).setText(DevServer.lastCode("13800138000"));
        tap(page, R.id.loading_button_layout);
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        // Polls because the account changes only after the server's reply is handled; asserting
        // right after the tap would come too soon.
        AppProcess.idleUntil(() -> "13800138000".equals(accounts.getAccount().phone));

        // getLatestDialog is non-null here only if a dialog was shown during the flow.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13800138000", accounts.getAccount().phone);
    }

    /** A tap a second after the last one: the page ignores taps that follow within 500 ms. */
    private static void tap(BindPhoneActivity page, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(page.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
