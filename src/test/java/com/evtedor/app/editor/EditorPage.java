package com.evtedor.app.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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

import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Opens a document in the editor the way the list does (through the open-editor service), and
 * plays the editor page's side of the bridge: messages the page posts to native, and the last
 * script native sent to the page. Test classes that open the editor use
 * {@code @Config(shadows = EditorPage.PageLoads.class)}.
 */
public final class EditorPage {

    private EditorPage() {
    }

    /**
     * Registers with an e-mail address on the server's replacement and signs in, as the sign-up
     * page does: a registered (not guest) user, whose documents sync and who may insert images.
     */
    public static void signUp(String email) throws Exception {
        AppProcess.useDevServer();
        AppProcess.agreedBefore();
        LoginRequestService api = KoinJavaComponent.get(NetService.class).createApi(LoginRequestService.class);
        SendCodeParams send = new SendCodeParams();
        send.email = email;
        AppProcess.await(api.sendCode(send).singleOrError());
        RegisterParams register = new RegisterParams();
        register.email = email;
        register.code = DevServer.lastCode(email);
        register.password = "secret-" + email.hashCode();
        register.confirm = register.password;
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        AppProcess.await(api.register(register).flatMap(r -> accounts.userLoginFlowable(r.getData())).singleOrError());
    }

    public static EditorDocumentHostActivity open(String docId, String name) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("id", docId);
        extras.putString("name", name);
        extras.putString("openSource", "list");
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class, page).setup().get();
        AppProcess.idleUntil(() -> editor.getWebView() != null);
        return editor;
    }

    /** Posts a message to native as the editor's script does ({@code jsBridge} → NativeBridge.postMessage). */
    public static void post(EditorDocumentHostActivity editor, String action, String data) throws InterruptedException {
        ((NativeBridge) editor.getWebView().getNativeBridge())
                .postMessage("{\"action\":\"" + action + "\",\"data\":" + data + "}");
        settle();
    }

    /** Lets the main looper, where the bridge's handlers run, go on for half a second. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        AppProcess.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The last script the editor sent to its page. */
    public static String lastScript(EditorDocumentHostActivity editor) {
        String js = shadowOf((WebView) editor.getWebView()).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    /**
     * Robolectric's web view loads no page: this one finishes loading the editor's page (the
     * client callbacks a real load gives), so the preloaded editor web view becomes ready.
     */
    @Implements(WebView.class)
    public static class PageLoads extends ShadowWebView {

        @Implementation
        @Override
        protected void loadUrl(String url) {
            if (url != null && url.startsWith("file:///android_asset/editor/")) {
                performSuccessfulPageLoadClientCallbacks();
            }
            super.loadUrl(url);
        }
    }
}
