/*
 * Keeps a first-in, first-out queue of callers waiting for an editor WebView and passes the
 * provider's loaded views and timeouts to them in that order. The constructor points the
 * provider's single listener at this queue. It also registers activity lifecycle callbacks that
 * count live editor activities. When that count is zero after an activity is created or destroyed,
 * a preload of one view is posted to the main looper. asyncLoadWebView queues a caller and asks
 * the provider to keep as many views ready or loading as there are waiters, and cancelLoad drops a
 * caller.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreloadEditWebViewManage {

    private static final String TAG = "PreloadWebViewManage";

    //预加载WebView数量
    private static final int MAX_PRELOAD_WEB_VIEW = 1;

    private PreloadEditWebViewProvider mPreloadEditWebViewProvider;

    private List<ILoadWebViewListener> mILoadWebViewListeners;

    public PreloadEditWebViewManage(Application application) {
        this.mPreloadEditWebViewProvider = new PreloadEditWebViewProvider(application);
        this.mILoadWebViewListeners = new ArrayList<>();
        // A finished view goes to the first waiter that accepts it, and a timeout goes to the head
        // waiter.
        mPreloadEditWebViewProvider.setLoadWebViewListener(new ILoadWebViewListener() {
            @Override
            public boolean loadWebViewFinish(AbstractBridgeWebView webView) {
                return attemptConsumeWebView(webView);
            }

            @Override
            public void loadWebViewTimeout() {
                notifyWebViewTimeout();
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Editor activities created minus those destroyed, shared by the created and destroyed
            // overrides of this one callback object.
            int editActivityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Non-editor activities created while the count is zero also post a preload, but
                // loadWebView(1) starts nothing once a view is ready or loading.
                if (activity instanceof EditorDocumentHostActivity) {
                    editActivityCount ++;
                }

                //返回栈中不存在编辑器时，预加载编辑器
                if(editActivityCount == 0){
                    //延迟到MainLooper执行预加载
                    MainLooper.post(PreloadEditWebViewManage.this::preloadWebView);
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // After the last editor closes, the count is back to zero, so a fresh view is
                // preloaded for the next open.
                if (activity instanceof EditorDocumentHostActivity) {
                    editActivityCount --;
                }
                //编辑器被销毁且返回栈中不存在编辑器时，预加载编辑器
                if(editActivityCount == 0){
                    //延迟到MainLooper执行预加载
                    MainLooper.post(PreloadEditWebViewManage.this::preloadWebView);
                }
            }
        });

    }

    private void preloadWebView(){
        Log.i(TAG,"preloadWebView start");
        mPreloadEditWebViewProvider.loadWebView(MAX_PRELOAD_WEB_VIEW);
    }


    /**
     * The need count is the queue size after adding: with two waiters and one view loading, 0 + 1
     * < 2, so one more load starts. Any ready view is offered to the queue at once.
     */
    public void asyncLoadWebView(ILoadWebViewListener iLoadWebViewListener) {
        if (iLoadWebViewListener != null) {
            mILoadWebViewListeners.add(iLoadWebViewListener);
        }
        mPreloadEditWebViewProvider.loadWebView(mILoadWebViewListeners.size());
    }

    public void cancelLoad(ILoadWebViewListener iLoadWebViewListener) {
        // Removing a listener that was already served or never added leaves the list as it was.
        mILoadWebViewListeners.remove(iLoadWebViewListener);
    }

    /**
     * Each listener is dequeued before it is asked, so one that declines (for example because its
     * subscriber is disposed) is dropped, not retried. The loop stops at the first listener that
     * accepts.
     */
    private boolean attemptConsumeWebView(AbstractBridgeWebView webView) {
        Log.i(TAG, "attemptConsumeWebView");
        boolean consumed = false;
        Iterator<ILoadWebViewListener> iterator = mILoadWebViewListeners.iterator();
        while (iterator.hasNext()) {
            ILoadWebViewListener iLoadWebViewListener = iterator.next();
            iterator.remove();
            consumed = iLoadWebViewListener.loadWebViewFinish(webView);
            if (consumed) {
                break;
            }
        }
        if (!consumed) {
            Log.i(TAG, " no body consume webview ");
        }
        return consumed;
    }

    /**
     * Only the oldest waiter is told of the timeout, and it leaves the queue first. Later waiters
     * stay queued for the next load.
     */
    private boolean notifyWebViewTimeout(){
        Log.i(TAG,"attemptNotifyWebViewTimeout");
        boolean consumed = false;
        if(mILoadWebViewListeners.size() > 0){
            ILoadWebViewListener iLoadWebViewListener = mILoadWebViewListeners.get(0);
            mILoadWebViewListeners.remove(0);
            iLoadWebViewListener.loadWebViewTimeout();
        }else {
            Log.i(TAG, " no body consume timeout ");
        }
        return consumed;

    }

}
