/*
 * Intercepts the WebView's resource requests and hands each one to a WebResourceInterceptor built
 * from the application context and analytics reporter collected by the nested Builder. The
 * URL-only callback passes null headers, while the request callback passes the request's own
 * headers. The interceptor's response goes straight back to the WebView, where a null response
 * means the WebView loads the resource itself.
 */
package com.evtedor.app.facade.web.resource;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtedor.app.util.Log;

public class WebSessionEngine extends WebViewClient {

    private final static String TAG = "WebSessionEngine";

    private WebResourceInterceptor mWebResourceInterceptor;

    public WebSessionEngine(Builder builder) {
        mWebResourceInterceptor = new WebResourceInterceptor(
                builder.applicationContext,
                builder.webResourceAnalytic);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.d(TAG, "shouldInterceptRequest 1: " + Thread.currentThread().getName());
        // If the interceptor is null, returning null leaves loading to the WebView.
        if (mWebResourceInterceptor != null) {
            return mWebResourceInterceptor.shouldInterceptRequest(url,
                    null);
        }
        Log.w(TAG, "shouldInterceptRequest()...1");
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
            WebResourceRequest request) {
        Log.d(TAG, "shouldInterceptRequest 2: " + Thread.currentThread().getName());
        if (mWebResourceInterceptor != null) {
            // The Uri becomes a string so both callbacks give the interceptor the same URL form.
            return mWebResourceInterceptor.shouldInterceptRequest(request.getUrl().toString(),
                    request.getRequestHeaders());
        }
        Log.w(TAG, "shouldInterceptRequest()...2");
        return null;
    }

    public static class Builder {

        private Context applicationContext;
        private IWebResourceAnalytic webResourceAnalytic;

        public WebSessionEngine.Builder applicationContext(Context applicationContext) {
            this.applicationContext = applicationContext;
            return this;
        }

        public WebSessionEngine.Builder webResourceAnalytic(
                IWebResourceAnalytic webResourceAnalytic) {
            this.webResourceAnalytic = webResourceAnalytic;
            return this;
        }

        /**
         * Each build call creates a new engine and interceptor from the current builder values,
         * and any field left unset is passed on as null.
         */
        public WebSessionEngine build() {
            return new WebSessionEngine(this);
        }
    }
}
