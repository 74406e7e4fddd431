/*
 * Broadcasts bridge calls to every registered web view. Views are held in a set backed by a
 * WeakHashMap, so registration does not keep a view alive, and collected views drop out without
 * explicit removal. injectAction and injectCommand are shorthands for injectScript with an empty
 * callback name and no callback; injectAction also fixes the type to "action".
 */
package app.account;

import android.util.Log;
import android.webkit.ValueCallback;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.q_2;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.util.ThreadUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewBridgeServiceImpl implements WebViewBridgeService {

    private Set<BaseWebView> webViews = Collections
            .newSetFromMap(new WeakHashMap<>());

    @MainThread
    @Override
    public void addWebView(@NonNull BaseWebView webView) {
        Log.i("WebViewBridgeServiceImpl", "injectWebView hashcode: " + webView.hashCode());
        webViews.add(webView);
    }

    @Override
    public void injectAction(q_2 paramsJson, String bridgeName) {
        injectScript(paramsJson, bridgeName, "action", "", null);
    }

    @Override
    public void injectCommand(@Nullable q_2 paramsJson, String bridgeName, String webType) {
        injectScript(paramsJson, bridgeName, webType, "", null);
    }

    @Override
    public void injectScript(@Nullable final q_2 paramsJson, final String bridgeName, final String webType,
                             String callBackFuncName, final ValueCallback<String> callback) {
        // The same callback is passed to every view. When no view is registered the call is only
        // logged, and the callback is never invoked.
        ThreadUtils.runOnUiThread(() -> {
            if (webViews.size() > 0) {
                for (BaseWebView webView : webViews) {
                    webView.callBridgeWithCallback(paramsJson, bridgeName, webType, callBackFuncName, callback);
                }
            } else {
                Log.w("WebViewBridgeServiceImpl", "inject webView is empty");
            }
        });
    }
}
