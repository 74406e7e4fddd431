/*
 * Sends requests to native as an RN page would, through AppProcess.fromRn, and checks what
 * happens: the toast shown for each kind of error tip, and the signed-in state after an automatic
 * logout. The error kinds are checked in sequence, each against the latest toast.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices that the RN pages send: an error tip shows the message for the app's own errors
 * and one network text for network errors, nothing for success; an automatic logout signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class RnNoticesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void errorTipsByKind() throws Exception {
        AppProcess.agreedBefore();
        // Code 0 is answered with code 0 and shows no toast, which the null latest toast confirms.
        assertEquals(0, AppProcess.fromRn("showErrorTips", new JSONObject().put("code", 0)).getJSONObject("message").getInt("code"));
        assertNull(ShadowToast.getLatestToast());

        AppProcess.fromRn("showErrorTips", new JSONObject().put("code", -1003).put("message", "Bad data"));
        // For code -1003, the toast shows the message text RN sent; texts() collects the strings
        // in the toast's view.
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView()).contains("Bad data"));

        AppProcess.fromRn("showErrorTips", new JSONObject().put("code", -2001).put("message", "ignored"));
        // For code -2001, the sent message is dropped and the app's own network string is shown
        // instead.
        String network = RuntimeEnvironment.getApplication().getString(R.string.MubuNative_Common_RequestFailedPleaseCheckNetOrTryLater);
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView()).contains(network));
    }

    @Test
    public void autoLogoutSignsOut() throws Exception {
        AppProcess.signIn(8601L);
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        AppProcess.fromRn("doAutoLogout", new JSONObject());
        // The sign-out completes after fromRn returns, so the test waits for hasLogin to turn
        // false.
        AppProcess.idleUntil(() -> !accounts.hasLogin());
        assertFalse(accounts.hasLogin());
    }
}
