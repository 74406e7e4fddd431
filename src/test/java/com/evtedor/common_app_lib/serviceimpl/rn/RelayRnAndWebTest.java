/*
 * With the EditorPage.Page shadow in place, the test signs in, waits for React, and swaps in a
 * recording React context. It opens an editor through OpenEditorService and builds the activity
 * that call started. It then sends two RN messages through the JS-to-native channel, one that must
 * be rejected and one that must reach the web view's script. Finally it posts one web message
 * through the page's nativeBridge interface and checks that it arrives on the RN side with the
 * fields renamed.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.facade.rn.RNRutimeException;
import com.evtedor.app.facade.web.NativeBridge;
import com.evtedor.rn.common_business.RNBridge;
import com.evtedor.rn.runtime.channel.NormalNativeToJSMessageChannel;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * With a document open in the editor, a message an RN page sends to the web reaches the
 * editor page, and a message the editor page sends to RN reaches RN.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class RelayRnAndWebTest {

    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * A copy-on-write list lets the proxy add messages while sent() scans them.
     */
    private final List<JSONObject> toRn = new CopyOnWriteArrayList<>();

    @Test
    public void messagesPassBetweenRnAndTheEditorPage() throws Exception {
        AppProcess.signIn(8701L);
        AppProcess.idleUntil(() -> RNBridge.getInstance().getRNRuntime().getReactInstanceManager().getCurrentReactContext() != null);
        shadowOf(Looper.getMainLooper()).idle();
        listenAsRn();
        Bundle extras = new Bundle();
        extras.putString("id", "doc-8701");
        extras.putString("name", "Relay");
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditorDocumentHostActivity host = Robolectric.buildActivity(EditorDocumentHostActivity.class, page).setup().get();

        // The editor's web view is created after setup returns, so the test waits for it before
        // reading its script or interface.
        AppProcess.idleUntil(() -> host.getWebView() != null);
        WebView editor = host.getWebView();
        // A list of values as the param gets the usual error reply, and the bridge goes on relaying.
        AtomicReference<Throwable> refused = new AtomicReference<>();
        JSONObject listFromRn = new JSONObject().put("messageId", "m8700").put("businessType", "rnToWeb")
                .put("message", new JSONObject().put("api", "refreshDocument").put("param", new JSONArray().put("doc-8701")));
        // A JSONArray param is expected to be refused; rejectingTo records the rejection, and the
        // assertion right after shows it arrives during receiveJSMessage itself.
        RNBridge.getInstance().getRNRuntime().getJSToNativeNativeBridgeMessageChannel().receiveJSMessage(listFromRn.toString(), rejectingTo(refused));
        assertTrue(refused.get() instanceof RNRutimeException);
        // The same api with an object param must still be relayed, which shows the earlier refusal
        // did not stop the bridge.
        JSONObject fromRn = new JSONObject().put("messageId", "m8701").put("businessType", "rnToWeb")
                .put("message", new JSONObject().put("api", "refreshDocument").put("param", new JSONObject().put("docId", "doc-8701")));
        RNBridge.getInstance().getRNRuntime().getJSToNativeNativeBridgeMessageChannel().receiveJSMessage(fromRn.toString(), ignoring());
        // getLastEvaluatedJavascript is null until a script runs; String.valueOf turns that into
        // "null" so contains() can be called.
        AppProcess.idleUntil(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("refreshDocument"));
        String script = shadowOf(editor).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"type\":\"rnToWeb\"") && script.contains("doc-8701"));

        NativeBridge bridge = (NativeBridge) shadowOf(editor).getJavascriptInterface("nativeBridge");
        // The web side writes action, type and data, which RN receives as message.api,
        // businessType and message.param, as the assertions below check.
        bridge.postMessage(new JSONObject().put("action", "docChanged").put("type", "webToRN")
                .put("data", new JSONObject().put("docId", "doc-8701")).toString());
        AppProcess.idleUntil(() -> sent("docChanged") != null);
        assertEquals("webToRN", sent("docChanged").getString("businessType"));
        assertEquals("doc-8701", sent("docChanged").getJSONObject("message").getJSONObject("param").getString("docId"));
    }

    private void listenAsRn() {
        ReactContext js = new ReactContext(RuntimeEnvironment.getApplication()) {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
                    // Unlike the sign-in test, the whole JSON is kept here, so businessType is
                    // there to assert.
                    toRn.add(new JSONObject((String) args[0]));
                    return null;
                });
            }
        };
        ((NormalNativeToJSMessageChannel) RNBridge.getInstance().getRNRuntime().getNativeToJSBridgeMessageChannel()).setReactContext(js);
    }

    private JSONObject sent(String api) {
        for (JSONObject message : new ArrayList<>(toRn)) {
            // Messages with no "message" object compare against null, which never equals the api
            // name, so they are skipped.
            if (api.equals(message.optJSONObject("message") == null ? null : message.optJSONObject("message").optString("api"))) {
                return message;
            }
        }
        return null;
    }

    /**
     * A promise that discards both outcomes, for messages whose reply the test does not check.
     */
    private static Promise ignoring() {
        return new Promise() {
            public void resolve(Object value) { }
            public void reject(String code, String text) { }
            public void reject(String code, Throwable throwable) { }
            public void reject(String code, String text, Throwable throwable) { }
            public void reject(Throwable throwable) { }
        };
    }

    /**
     * Every reject stores a Throwable, with plain text wrapped in an AssertionError; resolve
     * stores nothing, so a resolved call leaves null and fails the instanceof check.
     */
    private static Promise rejectingTo(AtomicReference<Throwable> rejection) {
        return new Promise() {
            public void resolve(Object value) { }
            public void reject(String code, String text) { rejection.set(new AssertionError(text)); }
            public void reject(String code, Throwable throwable) { rejection.set(throwable); }
            public void reject(String code, String text, Throwable throwable) { rejection.set(throwable); }
            public void reject(Throwable throwable) { rejection.set(throwable); }
        };
    }
}
