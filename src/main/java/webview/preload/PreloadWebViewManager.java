/*
 * Keeps preloaded WebViews flowing to whoever is waiting for one. Callers queue a
 * PreloadedWebViewListener with addPreloadListener, which also asks the provider to preload as
 * many WebViews as are queued. The provider's callback hands each loaded WebView to the oldest
 * listener that accepts it, and a timeout to the oldest listener. Separately, lifecycle callbacks
 * count open editor host activities and post a PreloadWebViewTask whenever a created or destroyed
 * activity leaves that count at zero.
 */
package webview.preload;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.util.ThreadUtils;
import com.evtedor.common_app_lib.serviceimpl.editor.PreloadWebViewProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理WebView
 * 没有打开的编辑器页面时，Activity 创建或销毁后就开始预加载
 */
public class PreloadWebViewManager {

    private PreloadWebViewProvider webViewLoader;

    private static final String TAG = "PreloadWebViewManage";
    /**
     * Ordered oldest first; an entry leaves when it is offered a WebView, receives a timeout or is
     * removed by its canceller.
     */
    private List<PreloadedWebViewListener> pendingListeners;

    public PreloadWebViewManager(final Application application) {
        webViewLoader = new PreloadWebViewProvider(application);
        pendingListeners = new ArrayList<>();
        // Bridges the provider's results into the queue; the boolean from offerWebView, which says
        // whether anyone took the WebView, is returned to the provider.
        webViewLoader.setPreloadCallback(new PreloadedWebViewListener() {
            @Override
            public void onTimeout() {
                attemptNotifyTimeout();
            }

            @Override
            public boolean offerWebView(BaseWebView webView) {
                return attemptConsume(webView);
            }
        });
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    // Number of editor host activities currently alive. A newly created host
                    // raises it before the zero check, so creating the first host makes it 1 and
                    // skips the preload.
                    int activeHostCount = 0;
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        if (activity instanceof EditorDocumentHostActivity) {
                            activeHostCount++;
                        }
                        if (activeHostCount == 0) {
                            ThreadUtils.post(new PreloadWebViewTask(PreloadWebViewManager.this, 0));
                        }
                    }

                    @Override public void onActivityStarted(Activity activity) {

                    }

                    @Override public void onActivityResumed(Activity activity) {

                    }

                    @Override public void onActivityPaused(Activity activity) {

                    }

                    @Override public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (activity instanceof EditorDocumentHostActivity) {
                            activeHostCount--;
                        }
                        // Example: with one editor open the count is 1; destroying it drops the
                        // count to 0 and posts a preload, while other activities destroyed while
                        // the editor stays open do not.
                        if (activeHostCount == 0) {
                            ThreadUtils.post(new PreloadWebViewTask(PreloadWebViewManager.this, 1));
                        }
                    }
                });
    }

    public void addPreloadListener(PreloadedWebViewListener webViewLoader) {
        pendingListeners.add(webViewLoader);
        // The request size follows the queue length, so with two listeners waiting this asks for
        // 2.
        this.webViewLoader.preloadWebViews(pendingListeners.size());
    }
    public void removePreloadListener(PreloadedWebViewListener preloadedWebViewListener){
        pendingListeners.remove(preloadedWebViewListener);
    }

    private boolean attemptConsume(BaseWebView loadWebView) {
        Log.i(TAG, "attemptConsumeWebView");
        boolean result = false;
        // 现在有多个 pendingListeners, 让第一个获取 webview
        for(Iterator<PreloadedWebViewListener> iter = pendingListeners.iterator();
            iter.hasNext();){
            PreloadedWebViewListener webViewListener = iter.next();
            // Each listener is removed before it is offered the WebView, so one that refuses, for
            // example because it was disposed, is dropped and not kept for the next WebView.
            iter.remove();
            result = webViewListener.offerWebView(loadWebView);
            // 有监听者接收了 webview 就结束
            if(result){
                break;
            }
        }
        if(!result){
            Log.i(TAG, " no body consume webview ");
        }
        return result;
    }


    private boolean attemptNotifyTimeout() {
        Log.i(TAG, "attemptNotifyWebViewTimeout");
        // Only the oldest waiting listener receives the timeout; any others stay queued.
        if(pendingListeners.size() >0){
            PreloadedWebViewListener webViewListener = pendingListeners.get(0);
            pendingListeners.remove(0);
            webViewListener.onTimeout();
        } else{
            Log.i(TAG, " no body consume timeout ");
        }
        return false;
    }

    void startPreload() {
        Log.i(TAG, "preloadWebView start");
        this.webViewLoader.preloadWebViews(1);
    }
}
