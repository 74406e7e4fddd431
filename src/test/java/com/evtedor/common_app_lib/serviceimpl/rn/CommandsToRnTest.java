/*
 * Replaces the React context held by the native-to-JS channel with one whose JS modules are
 * recording proxies, so each message native sends is kept in toRn. The test then signs a user in
 * and out and waits for the matching messages. listenAsRn runs only after the real React context
 * exists and the main looper is drained, so the channel holds the recording context when the
 * account events fire.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.rn.common_business.RNBridge;
import com.evtedor.rn.runtime.channel.NormalNativeToJSMessageChannel;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactContext;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * When a user signs in, native tells RN the user and starts its offline sync for that
 * user; when the user signs out, it clears the offline sync and the user.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandsToRnTest {

    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * Only the "message" object of each outgoing call is kept; the list is cleared between sign-in
     * and sign-out, so sent() finds sign-out messages only.
     */
    private final List<JSONObject> toRn = new ArrayList<>();

    @Test
    public void signInAndOutAreToldToRn() throws Exception {
        AppProcess.agreedBefore();
        AppProcess.idleUntil(() -> RNBridge.getInstance().getRNRuntime().getReactInstanceManager().getCurrentReactContext() != null);
        // The looper is drained so startup tasks queued for the real context run before the
        // recording context takes its place.
        shadowOf(Looper.getMainLooper()).idle();
        listenAsRn();

        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        AccountService.Account account = new AccountService.Account();
        account.id = 8401L;
        account.token = "token-8401";
        accounts.rnUserLogin(account).blockingGet();
        // Only initOfflineSync is waited for; setUserData is read right after, so the test expects
        // it to have been sent no later.
        AppProcess.idleUntil(() -> sent("initOfflineSync") != null);
        assertEquals(8401L, sent("setUserData").getJSONObject("param").getLong("id"));
        // The user id reaches setUserData as a number but reaches initOfflineSync as a string.
        assertEquals("8401", sent("initOfflineSync").getJSONObject("param").getString("userId"));

        toRn.clear();
        // blockingFirst waits for the first logout event before the test looks for
        // clearOfflineSync.
        accounts.logoutFlowable().blockingFirst();
        AppProcess.idleUntil(() -> sent("clearOfflineSync") != null);
        // After sign-out, setUserData is sent with no param at all, not with an empty one.
        assertFalse(sent("setUserData").has("param"));
    }

    /** Stands where the RN page's JavaScript would get native's messages. */
    private void listenAsRn() {
        ReactContext js = new ReactContext(RuntimeEnvironment.getApplication()) {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                // Every method of every JS module goes to this one handler: the first argument is
                // parsed as JSON, its "message" object is kept, and null is returned.
                return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
                    toRn.add(new JSONObject((String) args[0]).getJSONObject("message"));
                    return null;
                });
            }
        };
        ((NormalNativeToJSMessageChannel) RNBridge.getInstance().getRNRuntime().getNativeToJSBridgeMessageChannel()).setReactContext(js);
    }

    private JSONObject sent(String api) {
        // The list is copied before the scan; the first message whose api matches is returned, or
        // null if none does.
        for (JSONObject message : new ArrayList<>(toRn)) {
            if (api.equals(message.optString("api"))) {
                return message;
            }
        }
        return null;
    }
}
