/*
 * Signs in as a guest, opens the invite page through its route, and waits until both the link and
 * count labels are filled before checking them. The link must end with the guest account's id,
 * which ties the page's output to the signed-in account. Tapping the link must copy that same text
 * to the clipboard.
 */
package com.evtedor.app.share.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.share.docshare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The invite page, opened the way the profile tab opens it, shows the user's invite link
 * and how many friends they invited; tapping the link copies it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void showsAndCopiesTheInviteLink() throws Exception {
        // The returned account is kept so its id can be checked against the end of the link.
        AccountService.Account account = AppProcess.signInAsGuest();
        KoinJavaComponent.get(RouteService.class).build("/share/invite/activity").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), open.getComponent().getClassName());
        InviteFriendsActivity page = Robolectric.buildActivity(InviteFriendsActivity.class, open).setup().get();

        TextView link = page.findViewById(R.id.tv_link);
        TextView count = page.findViewById(R.id.tv_invite_count);
        // Both labels fill asynchronously; waiting on only one could check the other while it is
        // still empty.
        AppProcess.idleUntil(() -> link.getText().length() > 0 && count.getText().length() > 0);
        assertTrue(link.getText().toString(), link.getText().toString().endsWith("/inv/" + account.id));
        // Only the count's visibility is checked, not its value.
        assertEquals(View.VISIBLE, count.getVisibility());

        // A second of main-looper time passes before the tap, so work posted during loading runs
        // first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(link);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
