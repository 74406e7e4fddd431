/*
 * WebViewClient that hands intercepted resource requests to a WebResourceInterceptor, built from
 * the Builder's context and MediaTransferReporter, and returns its response. Both
 * shouldInterceptRequest overloads feed the same interceptor and differ only in whether request
 * headers are available. A null return lets WebView load the resource normally.
 */
package app.web.session;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.evtedor.app.facade.web.resource.WebResourceInterceptor;
import com.evtedor.app.util.LogUtil;

import analytics.MediaTransferReporter;

public class WebSessionClient extends WebViewClient {

    private static final String TAG = "WebSessionEngine";

    /** 资源拦截 */
    private WebResourceInterceptor resourceHandler;

    public WebSessionClient(Builder builder) {
        // Builder has no build method; its fields are read directly here, so any unset field
        // reaches the interceptor as null.
        this.resourceHandler = new WebResourceInterceptor(builder.context, builder.database);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        int errorCode = LogUtil.noErrorCode;
        // WebView calls this method on a background thread rather than the UI thread, which the
        // log records.
        Log.d(TAG, "shouldInterceptRequest 1: " + Thread.currentThread().getName());
        if (resourceHandler != null) {
            // This URL-only overload carries no headers, so null is passed for them.
            return resourceHandler.shouldInterceptRequest(url, null);
        } else {
            Log.w(TAG, "shouldInterceptRequest()...1");
            return null;
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        int errorCode = LogUtil.noErrorCode;
        Log.d(TAG, "shouldInterceptRequest 2: " + Thread.currentThread().getName());
        if (resourceHandler != null) {
            String url = request.getUrl().toString();
            return resourceHandler.shouldInterceptRequest(url, request.getRequestHeaders());
        } else {
            Log.w(TAG, "shouldInterceptRequest()...2");
            return null;
        }
    }

    public static class Builder {

        private Context context;

        private MediaTransferReporter database;

        public Builder setContext(Context context){
            this.context = context;
            return this;
        }

        public Builder setDatabase(MediaTransferReporter database){
            this.database = database;
            return this;
        }
    }
}
