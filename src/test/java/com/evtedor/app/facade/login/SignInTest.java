/*
 * Walks sign-in end to end against the dev server. The user starts signed out; routing to the
 * login path must start the RN route page with the "/login" location. The test then replays the
 * calls the RN page makes. The captcha request must come first, because the code sent to
 * phone_login is read back from DevServer.lastCode for that same phone. The returned account JSON
 * goes to native as a "userLoginSuccess" event, after which the account service must report the
 * same id and phone.
 */
package com.evtedor.app.facade.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.devserver.DevServer;
import com.evtedor.rn.common_business.route.RouteConstants;
import com.evtedor.rn.common_business.route.RoutePageActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in route opens the RN sign-in page; the page signs in by phone and SMS code on
 * the server and hands the account to native, which then holds the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void signInWithPhoneAndCode() throws Exception {
        AppProcess.useDevServer();
        AppProcess.agreedBefore();
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        assertFalse(accounts.hasLogin());

        KoinJavaComponent.get(RouteService.class).build("/login/activity").navigation();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoutePageActivity.class.getName(), page.getComponent().getClassName());
        // The route page carries its target inside a bundle extra, so the location is read from
        // that bundle rather than from the intent itself.
        assertEquals("/login", page.getBundleExtra(RouteConstants.ROUTE_BUNDLE_KEY).getString(RouteConstants.LOCATION_ID));

        // What the RN page does: a code for the phone, then sign-in with it, then the account to native.
        AppProcess.post("/v3/api/user/phone_login/captcha", new JSONObject().put("phone", "13900139000"));
        JSONObject account = AppProcess.post("/v3/api/user/phone_login",
                new JSONObject().put("phone", "13900139000").put("code", DevServer.lastCode("13900139000")));
        // The JSON the server returned is passed on unchanged, so the id compared below comes
        // straight from the server's response.
        AppProcess.fromRn("userLoginSuccess", account);

        assertTrue(accounts.hasLogin());
        assertEquals(account.getLong("id"), accounts.getAccount().id);
        assertEquals("13900139000", accounts.getAccount().phone);
    }
}
