/*
 * Forwards JavaScript calls to every registered bridge web view. Web views are held weakly, so one
 * drops out once nothing else references it and needs no explicit removal. The overloads fill in
 * defaults: type "action", an empty event id, and null data. The final method runs the dispatch
 * inside the task given to MainLooper.post and substitutes a logging callback when none is passed.
 */
package com.evtedor.common_app_lib.serviceimpl;

import android.webkit.ValueCallback;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewBridgeServiceImpl implements WebViewBridgeService {

    private static final String TAG = "WebViewBridgeServiceImpl";
    /**
     * A set view of a WeakHashMap: membership follows the web view's equals and hashCode, and
     * iteration sees only views not yet collected.
     */
    private Set<AbstractBridgeWebView> mBridgeWebViewWeakReferenceSet =
            Collections.newSetFromMap(new WeakHashMap<AbstractBridgeWebView, Boolean>());

    @Override
    public void execJSWithAction(JsonObject jsonData, String action) {
        execJSWithActionAndType(jsonData, action, "action");
    }

    @Override
    public void execJSWithAction(String action) {
        // Sends null as the JSON data, leaving the web view to handle the absent payload.
        execJSWithAction(null, action);
    }

    @Override
    public void execJSWithActionAndType(JsonObject jsonData, String action, String type) {
        execJSWithActionAndTypeWithCallback(jsonData, action, type, "", null);
    }

    @Override
    public void execJSWithActionAndTypeWithCallback(JsonObject jsonData, String action, String type, String eventId, ValueCallback<String> valueCallback) {
        MainLooper.post(() -> {
            // Checked inside the posted task, so it reflects the set at the time the task runs;
            // with no views the call is logged and dropped.
            if (mBridgeWebViewWeakReferenceSet.size() > 0) {
                ValueCallback<String> callback = valueCallback;
                if(callback == null){
                    // One default callback is shared by all views, so each view's result is
                    // logged.
                    callback = new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.d(TAG, "onReceiveValue:" + s);
                        }
                    };
                }
                for (AbstractBridgeWebView webView : mBridgeWebViewWeakReferenceSet) {
                    webView.execJSWithActionAndTypeWithCallback(jsonData, action, type, eventId, callback);
                }
            }else {
                Log.w(TAG, "inject webView is empty");
            }
        });
    }

    @Override
    public void injectWebView(AbstractBridgeWebView webView) {
        Log.i(TAG, "injectWebView hashcode: " + webView.hashCode());
        // Adding an equal view again keeps a single entry, so it receives each call once.
        mBridgeWebViewWeakReferenceSet.add(webView);
    }
}
