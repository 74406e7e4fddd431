/*
 * Signs in as a guest and opens the bind page through its route with the guide flags the editor's
 * tip passes. The test fills in an address, asks for a code, reads that code from DevServer, and
 * submits it with a matching password and confirmation. The account must then carry the address,
 * lose its guest flag, and keep the guest's id. tap advances the clock before each tap and drains
 * the looper after it.
 */
package com.evtedor.app.login.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.login.R;
import com.evtedor.devserver.DevServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A guest opens the bind page the way the editor's level tip does, has a code sent to an
 * e-mail address, enters it with a password, and the signed-in account is no longer a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestBindAccountTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void bindTheGuestToAnEmail() throws Exception {
        AccountService.Account guest = AppProcess.signInAsGuest();
        // A guest account has anonymUserFlag 1, and the final checks expect it to drop to 0.
        assertEquals(1L, guest.anonymUserFlag);
        // The extras ask for the guide version of the page and no jump to the main list
        // afterwards; the new-task flag matches a start from outside an activity.
        KoinJavaComponent.get(RouteService.class).build("/anonymousbindaccount/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("anonymous_bind_account_guide_flag", true)
                .withBoolean("anonymous_bind_account_jump_mainlist", false)
                .navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnonymousBindAccountActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(AnonymousBindAccountActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.findViewById(R.id.et_email)).setText("guest@example.com");
        tap(page, R.id.btn_send_code);
        // The code is sent asynchronously, so the test polls DevServer until it has recorded one
        // for the address.
        AppProcess.idleUntil(() -> DevServer.lastCode("guest@example.com") != null);
        ((EditText) page.findViewById(R.id.et_code)).setText(DevServer.lastCode("guest@example.com"));
        ((EditText) page.findViewById(R.id.et_password)).setText("secret1");
        ((EditText) page.findViewById(R.id.et_confirm)).setText("secret1");
        tap(page, R.id.btn_bind);

        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        // Binding finishes asynchronously, so the test polls until the account reports the
        // address.
        AppProcess.idleUntil(() -> "guest@example.com".equals(accounts.getAccount().email));
        assertEquals("guest@example.com", accounts.getAccount().email);
        assertEquals(0L, accounts.getAccount().anonymUserFlag);
        // The id must match the guest's, so the guest account itself was bound rather than a new
        // account made.
        assertEquals(guest.id, accounts.getAccount().id);
    }

    private static void tap(Activity page, int id) {
        // Moving the clock a second forward first runs any delayed work left from the step before.
        // The idle after the tap runs what the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(page.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
