package com.evtedor.app.editor;

import org.json.JSONException;
import java.util.function.Function;
import java.lang.reflect.Field;
import com.evtedor.rn.runtime.rnmodule.message.NativeToJsBridge;
import com.evtedor.rn.runtime.channel.NativeToJSMessageChannel;
import com.evtedor.rn.common_business.RNBridge;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.login.bean.RegisterParams;
import com.evtedor.app.contract.login.bean.SendCodeParams;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.facade.login.LoginRequestService;
import com.evtedor.app.facade.web.NativeBridge;
import com.evtedor.devserver.DevServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * The editor's web page cannot run here (no JavaScript engine): with {@code @Config(shadows =
 * EditorPage.Page.class)} a WebView's page counts as loaded once it is asked to load (each loadUrl,
 * with or without headers, ends with the client's onPageStarted/onPageFinished on the main looper;
 * {@link Page#LOADED} lists the web views that loaded a page, in order), and what native sends to
 * the page is kept. {@link #open} opens a document the way the app does and waits
 * until the editor has its web view (pages started meanwhile are dropped); {@link #post} sends a message as the page's JavaScript does.
 */
public final class EditorPage {

    @Implements(WebView.class)
    public static class Page extends ShadowWebView {

        /**
         * It is static, so it is shared by every web view in the run.
         */
        public static final List<WebView> LOADED = new ArrayList<>();

        final List<String> sent = new ArrayList<>();
        /**
         * Kept in step with sent: index i of both lists belongs to the same evaluateJavascript
         * call, which answer relies on.
         */
        final List<ValueCallback<String>> callbacks = new ArrayList<>();

        @RealObject
        private WebView page;

        /** loadUrl(url) comes here too, with no headers. */
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // The view is recorded before the client callbacks are queued, so it is listed even if
            // the looper never idles.
            LOADED.add(page);
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            sent.add(script);
            callbacks.add(callback);
        }
    }

    private EditorPage() {
    }

    public static EditorDocumentHostActivity open(String docId, String name) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("id", docId);
        extras.putString("name", name);
        extras.putString("openSource", "list");
        // The app's own open path only queues the editor intent; the editor is built from that
        // intent on the next line.
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class, intent).setup().get();
        // The web view is created asynchronously, so the looper runs until it exists.
        AppProcess.idleUntil(() -> editor.getWebView() != null);
        // getNextStartedActivity removes the intent it returns, so this empties the queue. Later
        // reads then see only screens started after open.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // pages started while the editor opened are not the test's
        }
        return editor;
    }

    /** Sends a message to native the way the page's script does (nativeBridge.postMessage). */
    public static void post(EditorDocumentHostActivity editor, String action, JSONObject data) throws Exception {
        // Each message gets an id from the nanosecond clock, so two posts in a row normally carry
        // different ids.
        JSONObject message = new JSONObject().put("action", action).put("requestId", "r" + System.nanoTime());
        if (data != null) {
            message.put("data", data);
        }
        ((NativeBridge) editor.getWebView().getNativeBridge()).postMessage(message.toString());
        // The bridge's handling is posted to the main looper and runs here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers with an e-mail address on the server's replacement and signs in, as the sign-up
     * page does: a registered (not guest) user, whose documents sync and who may insert images.
     */
    public static void signUp(String email) throws Exception {
        // The server must be in use before createApi, and sendCode must finish before lastCode can
        // read the code it issued.
        AppProcess.useDevServer();
        AppProcess.agreedBefore();
        LoginRequestService api = KoinJavaComponent.get(NetService.class).createApi(LoginRequestService.class);
        SendCodeParams send = new SendCodeParams();
        send.email = email;
        AppProcess.await(api.sendCode(send).singleOrError());
        RegisterParams register = new RegisterParams();
        register.email = email;
        register.code = DevServer.lastCode(email);
        // The password is fixed per address, for example "secret-" followed by the address's
        // hashCode, so the same e-mail always gets the same password.
        register.password = "secret-" + email.hashCode();
        register.confirm = register.password;
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        AppProcess.await(api.register(register).flatMap(r -> accounts.userLoginFlowable(r.getData())).singleOrError());
    }

    /** Posts a message with raw JSON data, without a request id, then lets the bridge settle. */
    public static void post(EditorDocumentHostActivity editor, String action, String data) throws InterruptedException {
        ((NativeBridge) editor.getWebView().getNativeBridge())
                .postMessage("{\"action\":\"" + action + "\",\"data\":" + data + "}");
        // data is inserted as raw JSON text, so it must be a valid JSON value, for example {"a":1}
        // or true.
        settle();
    }

    /** Lets the main looper run for half a second. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        // This measures wall-clock time, not looper time, so it always takes at least 500 ms.
        AppProcess.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The last script the editor sent to its page. */
    public static String lastScript(EditorDocumentHostActivity editor) {
        String js = shadowOf((WebView) editor.getWebView()).getLastEvaluatedJavascript();
        // Null becomes "" so callers can run string checks without a null test.
        return js == null ? "" : js;
    }

    /** The bridge calls native sent to the page, in order. */
    public static List<String> sent(EditorDocumentHostActivity editor) {
        Page page = Shadow.extract(editor.getWebView());
        return page.sent;
    }

    /** The last bridge call native sent to the page with this action, or null. */
    public static JSONObject lastSent(EditorDocumentHostActivity editor, String action) throws Exception {
        int i = lastIndex(editor, action);
        return i < 0 ? null : call(sent(editor).get(i));
    }

    /** Answers native's last call with this action, as the page's reply to it. */
    public static void answer(EditorDocumentHostActivity editor, String action, String value) throws Exception {
        Page page = Shadow.extract(editor.getWebView());
        // If no call has this action, lastIndex returns -1 and get throws
        // IndexOutOfBoundsException.
        page.callbacks.get(lastIndex(editor, action)).onReceiveValue(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int lastIndex(EditorDocumentHostActivity editor, String action) throws Exception {
        List<String> sent = sent(editor);
        // The search runs from the end, so the most recent call with the action wins.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(call(sent.get(i)).optString("action"))) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject call(String script) throws Exception {
        // The JSON is taken between the first '(' and the last ')'. For example,
        // "f({\"action\":\"a\"})" gives {"action":"a"}. A script without parentheses makes
        // substring throw.
        return new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
    }

    /**
     * Each message native sends to the RN page ({"api", "param"}) gets the body the function
     * returns (no answer for null).
     */
    public static void answerRn(Function<JSONObject, Object> bodyFor) throws ReflectiveOperationException {
        NativeToJSMessageChannel channel = RNBridge.getInstance().getRNRuntime().getNativeToJSBridgeMessageChannel();
        NativeToJsBridge script = message -> {
            try {
                JSONObject request = new JSONObject(message);
                Object body = bodyFor.apply(request.getJSONObject("message"));
                // Messages without a messageId expect no reply, so none is sent even when a body
                // exists.
                if (body != null && !request.optString("messageId").isEmpty()) {
                    channel.receiveResponseMessage(new JSONObject().put("messageId", request.getString("messageId"))
                            .put("message", new JSONObject().put("code", 0).put("body", body)).toString());
                }
            } catch (JSONException e) {
                // The lambda cannot throw a checked exception, so a malformed message fails the
                // test as an unchecked one.
                throw new IllegalStateException(e);
            }
        };
        // getDeclaredField looks only at the channel's own runtime class. A field declared in a
        // superclass throws NoSuchFieldException.
        Field field = channel.getClass().getDeclaredField("mNativeToJsBridge");
        field.setAccessible(true);
        // From here on, native messages go to this function instead of the RN page.
        field.set(channel, script);
    }
}
