/*
 * Opens a web page through H5PageJumpService, builds the CommonWebActivity it starts, and talks to
 * native through the JavaScript interface registered on the page's WebView as "nativeBridge". Each
 * message is a JSON string with an action, a requestId and optional data. The test waits on the
 * looper for each effect, a toast or a started activity, before it asserts on it.
 */
package com.evtedor.app.facade.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.facade.R;
import com.evtedor.app.share.invite.InviteFriendsActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A web page opened in the app's web page asks native, through the page's bridge object,
 * to show a toast and to open the invite-friends page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageHandlersTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void webPageShowsToastAndOpensInvite() throws Exception {
        AppProcess.signIn(8901L);
        KoinJavaComponent.get(H5PageJumpService.class).jumpH5Page("https://example.com/activity/invite");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // The signed-in page's lang cookie carries the locale's language (en), not its country.
        assertTrue(CookieManager.getInstance().getCookie("inotes.example")
                .contains("lang=" + page.getResources().getConfiguration().locale.getLanguage()));
        // Robolectric's WebView shadow keeps the objects passed to addJavascriptInterface, so the
        // bridge can be called directly without running any script.
        NativeBridge bridge = (NativeBridge) shadowOf((WebView) page.findViewById(R.id.common_webview)).getJavascriptInterface("nativeBridge");

        bridge.postMessage(new JSONObject().put("action", "showToast").put("requestId", "t1")
                .put("data", new JSONObject().put("message", "Copied")).toString());
        // The toast appears through posted work, so the test idles until a toast exists instead of
        // checking right after postMessage returns.
        AppProcess.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView()).contains("Copied"));

        bridge.postMessage(new JSONObject().put("action", "inviteFriends").put("requestId", "t2").toString());
        // peekNextStartedActivity leaves the intent in the queue, so this wait does not consume
        // the start that getNextStartedActivity reads next.
        AppProcess.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent invite = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
    }
}
