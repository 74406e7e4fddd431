/*
 * Supplies WebViews to callers as an RxJava Single backed by PreloadWebViewManager. Each
 * subscription registers a LoadWebViewListener through addLoadListener. The listener completes the
 * Single with the offered WebView or fails it with TimeoutException. Disposal runs a
 * WebViewLoadCanceller, which takes the listener back out of the manager's queue.
 */
package webview.preload;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import android.app.Application;

import androidx.annotation.MainThread;

import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.WebViewProvider;
import com.evtedor.common_app_lib.serviceimpl.editor.TimeoutRetryFunction;

import java.util.Objects;
import java.util.concurrent.TimeoutException;

/**
 * 提供需要的WebView
 * 1、首次启动后就开始加载 (此逻辑放在PreloadWebViewManager中维护)
 * 2、进入编辑器页面，即可使用已准备的WebView
 */
public class PreloadedWebViewProvider implements WebViewProvider {

    private PreloadWebViewManager manager;

    public PreloadedWebViewProvider(Application application) {
        manager = new PreloadWebViewManager(application);
    }

    @Override
    @MainThread
    public Single<BaseWebView> getWebViewProvider() {
        // Each subscription queues its own load listener with the manager.
        Single<BaseWebView> single = Single.create(emitter -> addLoadListener(this, emitter));
        TimeoutRetryFunction retryFunction = new TimeoutRetryFunction();
        Flowable<BaseWebView> observable = single.toFlowable();
        Objects.requireNonNull(observable);
        // The Single is turned into a Flowable so TimeoutRetryFunction can decide whether to
        // retry after an error.
        Flowable<BaseWebView> retried = observable.retryWhen(retryFunction);
        // singleOrError turns the one emitted WebView back into a Single.
        return retried.singleOrError();
    }


    static class LoadWebViewListener implements PreloadedWebViewListener {

        final SingleEmitter emitter;

        LoadWebViewListener(SingleEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onTimeout() {
            emitter.onError(new TimeoutException("load webview time out"));
        }

        @Override
        public boolean offerWebView(BaseWebView task) {
            // Returning false lets the manager offer the WebView to the next waiting listener, so
            // it is not lost to a disposed subscriber.
            if (emitter.isDisposed()) {
                return false;
            } else {
                emitter.onSuccess(task);
                return true;
            }
        }
    }

    public static void addLoadListener(PreloadedWebViewProvider provider, SingleEmitter emitter) {
        LoadWebViewListener webViewLoader = new LoadWebViewListener(emitter);
        // The canceller is set before queuing, so once the listener is in the manager's queue,
        // disposing the Single takes it out again.
        emitter.setCancellable(new WebViewLoadCanceller(provider, webViewLoader));
        provider.manager.addPreloadListener(webViewLoader);
    }

    public  static void removeLoadListener(PreloadedWebViewProvider provider, PreloadedWebViewListener preloadedWebViewListener){
        provider.manager
            .removePreloadListener(preloadedWebViewListener);
    }
}
