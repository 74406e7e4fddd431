/*
 * Dispatches each WebViewClient callback it overrides to an ordered, deduplicated list of delegate
 * clients. Void callbacks reach every delegate in list order. Boolean callbacks and
 * shouldInterceptRequest stop at the first delegate that returns true or a non-null response. The
 * four callbacks that hand over a decision object (SSL error, client certificate, HTTP auth and
 * form resubmission) skip the base implementation once any delegate is registered. Delegates are
 * registered and removed through the public methods, and changes made during a dispatch do not
 * affect that dispatch.
 */
package com.evtedor.app.facade.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 可扩展的WebViewClient，对用户暴露一系列的接口方法，可通过子接口进行扩展和覆盖其系统的WebViewClient实例的方法调用。
 * 该类无法被外部实例化。
 */
final class ExtendableWebViewClient extends WebViewClient {
    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot. A delegate that adds or removes
     * delegates from inside a callback causes no ConcurrentModificationException and changes only
     * later dispatches. List order is dispatch order.
     */
    private List<WebViewClient> delegates = new CopyOnWriteArrayList<>();

    /**
     * Starts with no delegates, so until one is added the four decision callbacks use the base
     * behaviour.
     */
    public ExtendableWebViewClient() {

    }

    /**
     * 添加代理WebViewClient
     *
     * @param clientDelegate 代理WebViewClient对象实例
     */
    public void addWebViewClientDelegate(WebViewClient clientDelegate) {
        // contains compares with equals, so registering the same delegate twice leaves one entry
        // at its original position.
        if (!delegates.contains(clientDelegate)) {
            delegates.add(clientDelegate);
        }
    }

    /**
     * 添加代理WebViewClient
     *
     * @param index          插入delegates队列的位置index
     * @param clientDelegate 代理WebViewClient对象实例
     */
    public void addWebViewClientDelegate(int index, WebViewClient clientDelegate) {
        // A delegate already present keeps its old position and the index is ignored. Otherwise an
        // index outside 0..size throws IndexOutOfBoundsException from List.add. Inserting at 0
        // gives the delegate the first say in the short-circuiting callbacks.
        if (!delegates.contains(clientDelegate)) {
            delegates.add(index, clientDelegate);
        }
    }

    /**
     * 移除代理WebViewClient
     *
     * @param clientDelegate 代理WebViewClient
     */
    public void removeWebViewClientDelegate(WebViewClient clientDelegate) {
        // Removes by equals; removing a delegate that was never added leaves the list unchanged.
        delegates.remove(clientDelegate);
    }

    /**
     * 清空WebViewClient
     */
    public void clearWebViewClientDelegate() {
        // After clearing, the SSL, client-certificate, HTTP-auth and form-resubmission callbacks
        // call the base implementation again, and shouldOverrideUrlLoading returns false.
        delegates.clear();
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base implementation is not consulted here; with no delegates the result is false and
        // the WebView loads the URL itself.
        return innerShouldOverrideUrlLoading(view, url);
    }


    private boolean innerShouldOverrideUrlLoading(WebView view, String url) {
        boolean overrideFlag = false;
        // Stops at the first delegate returning true, so later delegates never see the URL. For
        // example, delegates A (false), B (true) and C give true, and C is not called.
        for (WebViewClient clientDelegate : delegates) {
            if (clientDelegate.shouldOverrideUrlLoading(view, url)) {
                overrideFlag = true;
                break;
            }
        }
        return overrideFlag;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Applies the same first-true rule as the String overload to the request-based callback.
        return innerShouldOverrideUrlLoading(view, request);
    }

    private boolean innerShouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean overrideFlag = false;
        for (WebViewClient clientDelegate : delegates) {
            if (clientDelegate.shouldOverrideUrlLoading(view, request)) {
                overrideFlag = true;
                break;
            }
        }
        return overrideFlag;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The base implementation runs before the delegates for most void callbacks in this class.
        super.onPageStarted(view, url, favicon);
        // An exception thrown by one delegate propagates out of the loop, so delegates after it in
        // the list miss this callback.
        innerOnPageStarted(view, url, favicon);
    }

    private void innerOnPageStarted(WebView view, String url, Bitmap favicon) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        innerOnPageFinished(view, url);
    }

    private void innerOnPageFinished(WebView view, String url) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        innerOnLoadResource(view, url);
    }

    private void innerOnLoadResource(WebView view, String url) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        innerOnPageCommitVisible(view, url);
    }

    private void innerOnPageCommitVisible(WebView view, String url) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onPageCommitVisible(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Delegates are asked first; the base implementation is consulted only when every delegate
        // returns null or none is registered.
        WebResourceResponse resourceResponse = innerShouldInterceptRequest(view, url);
        if (resourceResponse != null) {
            return resourceResponse;
        }
        return super.shouldInterceptRequest(view, url);
    }

    private WebResourceResponse innerShouldInterceptRequest(WebView view, String url) {
        WebResourceResponse resourceResponse = null;
        // resourceResponse is overwritten on each pass, so the result is the first non-null
        // response, or null after the last delegate returns null. For example, if A returns null
        // and B returns a response, B's response is served and C is not asked.
        for (WebViewClient clientDelegate : delegates) {
            resourceResponse = clientDelegate.shouldInterceptRequest(view, url);
            if (resourceResponse != null) {
                break;
            }
        }
        return resourceResponse;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Uses the same order as the String overload: the first non-null delegate response, else
        // the base result.
        WebResourceResponse resourceResponse = innerShouldInterceptRequest(view, request);
        if (resourceResponse != null) {
            return resourceResponse;
        }
        return super.shouldInterceptRequest(view, request);
    }

    private WebResourceResponse innerShouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse resourceResponse = null;
        for (WebViewClient clientDelegate : delegates) {
            resourceResponse = clientDelegate.shouldInterceptRequest(view, request);
            if (resourceResponse != null) {
                break;
            }
        }
        return resourceResponse;
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        // The base implementation and every delegate receive the same cancelMsg and continueMsg
        // objects.
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
        innerOnTooManyRedirects(view, cancelMsg, continueMsg);
    }

    private void innerOnTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        innerOnReceivedError(view, errorCode, description, failingUrl);
    }

    private void innerOnReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Forwards only to the delegates' four-argument overload; the request-based overload is
        // dispatched by its own override below.
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        innerOnReceivedError(view, request, error);
    }

    private void innerOnReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        innerOnReceivedHttpError(view, request, errorResponse);
    }

    private void innerOnReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Every delegate sees the same errorResponse object, whatever earlier delegates did with
        // it.
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Unlike the other void callbacks, the base runs only when the list is empty. Once any
        // delegate exists, the delegates alone are handed dontResend and resend and are left to
        // answer through them.
        if (delegates.isEmpty()) {
            super.onFormResubmission(view, dontResend, resend);
        }
        innerOnFormResubmission(view, dontResend, resend);
    }

    private void innerOnFormResubmission(WebView view, Message dontResend, Message resend) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        innerDoUpdateVisitedHistory(view, url, isReload);
    }

    private void innerDoUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // isReload is passed through unchanged, so delegates can tell reloads from new history
        // entries.
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the handler only when there are no delegates, so a
        // delegate may decide or proceed.
        if (delegates.isEmpty()) {
            super.onReceivedSslError(view, handler, error);
        }
        innerOnReceivedSslError(view, handler, error);
    }

    private void innerOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every delegate receives the same handler, including delegates after one that has already
        // answered it.
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // The base implementation cancels the request only when there are no delegates.
        if (delegates.isEmpty()) {
            super.onReceivedClientCertRequest(view, request);
        }
        // Each delegate gets the same request object; with delegates present, nothing here answers
        // it unless a delegate does.
        innerOnReceivedClientCertRequest(view, request);
    }

    private void innerOnReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The base implementation cancels the auth handler only when there are no delegates.
        if (delegates.isEmpty()) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
        // Each delegate gets the same handler, host and realm, in list order.
        innerOnReceivedHttpAuthRequest(view, handler, host, realm);
    }

    private void innerOnReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Delegates are asked before the base, and the || short-circuit skips the base call once a
        // delegate returns true; with no delegates the base answer is returned.
        return innerShouldOverrideKeyEvent(view, event) || super.shouldOverrideKeyEvent(view, event);
    }

    private boolean innerShouldOverrideKeyEvent(WebView view, KeyEvent event) {
        boolean flag = false;
        for (WebViewClient clientDelegate : delegates) {
            // Returns at the first true, so a later delegate never sees an event an earlier one
            // claimed.
            if (clientDelegate.shouldOverrideKeyEvent(view, event)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
        innerOnUnhandledKeyEvent(view, event);
    }

    private void innerOnUnhandledKeyEvent(WebView view, KeyEvent event) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        innerOnScaleChanged(view, oldScale, newScale);
    }

    private void innerOnScaleChanged(WebView view, float oldScale, float newScale) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        innerOnReceivedLoginRequest(view, realm, account, args);
    }

    private void innerOnReceivedLoginRequest(WebView view, String realm, String account, String args) {
        for (WebViewClient clientDelegate : delegates) {
            clientDelegate.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Uses the same delegates-first order: the base result is used only when no delegate
        // returns true, and the returned value tells the WebView whether the app dealt with the
        // lost renderer.
        return innerOnRenderProcessGone(view, detail) || super.onRenderProcessGone(view, detail);
    }

    private boolean innerOnRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        boolean flag = false;
        for (WebViewClient clientDelegate : delegates) {
            // Delegates after the first one returning true are not told that the renderer is gone.
            if (clientDelegate.onRenderProcessGone(view, detail)) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
