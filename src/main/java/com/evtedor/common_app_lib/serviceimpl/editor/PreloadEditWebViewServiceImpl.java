/*
 * Exposes the preload manager as an RxJava Single. Each subscription queues a listener that
 * succeeds with the delivered WebView or fails with a TimeoutException. Disposing removes that
 * listener from the queue. Errors go to TimeoutRetryFunction under retryWhen, and each
 * resubscription queues a new listener.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import android.app.Application;

import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.contract.webview.PreloadEditWebViewService;

import io.reactivex.Single;

import java.util.concurrent.TimeoutException;

public class PreloadEditWebViewServiceImpl implements PreloadEditWebViewService {

    private PreloadEditWebViewManage mPreloadEditWebViewManage;

    public PreloadEditWebViewServiceImpl(Application application){
        mPreloadEditWebViewManage = new PreloadEditWebViewManage(application);
    }

    @Override
    public Single<AbstractBridgeWebView> getReadyWebView() {
        Single<AbstractBridgeWebView> single = Single.<AbstractBridgeWebView>create(e -> {
            ILoadWebViewListener iLoadWebViewListener = new ILoadWebViewListener() {
                @Override
                public boolean loadWebViewFinish(AbstractBridgeWebView webView) {
                    // Declining once disposed lets the manager offer the view to the next waiter
                    // or, if none accepts, return it to the ready list.
                    if (e.isDisposed()) {
                        return false;
                    }
                    e.onSuccess(webView);
                    return true;
                }

                @Override
                public void loadWebViewTimeout() {
                    e.onError(new TimeoutException("load webview time out"));
                }
            };
            e.setCancellable(() -> {
                mPreloadEditWebViewManage.cancelLoad(iLoadWebViewListener);
            });
            mPreloadEditWebViewManage.asyncLoadWebView(iLoadWebViewListener);
        }).retryWhen(new TimeoutRetryFunction());

        return single;
    }

}
