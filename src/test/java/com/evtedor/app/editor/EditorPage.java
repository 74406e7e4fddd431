package com.evtedor.app.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.webkit.WebView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.rn.common_business.RNBridge;
import com.evtedor.rn.runtime.channel.NativeToJSMessageChannel;
import com.evtedor.rn.runtime.rnmodule.message.NativeToJsBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens a document in the editor the way the lists do, and plays the two scripts the app hosts
 * but that cannot run here: the editor's web page (a web view loads nothing under Robolectric, so
 * the page loads the app waits on are reported finished) and the RN page.
 */
public final class EditorPage {

    private EditorPage() {
    }

    public static EditorDocumentHostActivity open(String docId, String name) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", docId);
        extras.putString("name", name);
        extras.putString("openSource", "list");
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class, page).setup().get();
        finishPageLoads();
        AppProcess.idleUntil(() -> editor.getWebView() != null);
        return editor;
    }

    /** Reports the page loads of the web views whose load timeout waits on the main looper as finished. */
    public static void finishPageLoads() throws ReflectiveOperationException {
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        List<WebView> loading = new ArrayList<>();
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            if (m.getCallback() != null) {
                for (Field f : m.getCallback().getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    if (f.get(m.getCallback()) instanceof WebView) {
                        loading.add((WebView) f.get(m.getCallback()));
                    }
                }
            }
        }
        for (WebView webView : loading) {
            shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        }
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
                if (body != null && !request.optString("messageId").isEmpty()) {
                    channel.receiveResponseMessage(new JSONObject().put("messageId", request.getString("messageId"))
                            .put("message", new JSONObject().put("code", 0).put("body", body)).toString());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        };
        Field field = channel.getClass().getDeclaredField("mNativeToJsBridge");
        field.setAccessible(true);
        field.set(channel, script);
    }
}
