/*
 * Routes WebView navigations. URLs without an http, https, bundled-asset or app-specific prefix
 * open through an ACTION_VIEW Intent, and a load into an empty history goes into the WebView.
 * Non-click navigations stay with the WebView, and the rest go to H5PageJumpService.
 */
package com.evtedor.app.facade.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.util.Log;

public class UrlInterceptWebViewClient extends WebViewClient {

  private static final String TAG = "UrlInterceptWebViewClient";

  private H5PageJumpService mH5PageJumpService;

  public UrlInterceptWebViewClient(H5PageJumpService h5PageJumpService) {
    this.mH5PageJumpService = h5PageJumpService;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
    if (requestUrl == null) {
      return false;
    }
    try {
      if (urlSchemeNeedIntercept(requestUrl)) {
        Uri uri = Uri.parse(requestUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without an Activity context no Intent is started, and the URL falls through to the
        // checks below.
        if (webView.getContext() instanceof Activity) {
          Activity current = (Activity) webView.getContext();
          current.startActivity(intent);
          return true;
        }
      }
    } catch (Exception e) {
      // Any failure, such as no Activity able to handle the Intent, is logged and the URL is still
      // reported as handled.
      Log.e(TAG, "shouldOverrideUrlLoading", e);
      return true;
    }

    WebView.HitTestResult hitTestResult = webView.getHitTestResult();
    WebBackForwardList backForwardList = webView.copyBackForwardList();
    // With no history yet, the URL loads into this same WebView rather than through the jump
    // service.
    if (backForwardList.getSize() <= 0) {
      webView.loadUrl(requestUrl);
    } else {
      //非点击触发的跳转交由WebView自行处理
      if (hitTestResult != null
          && hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
        return false;
      }
      mH5PageJumpService.jumpH5Page(requestUrl);
    }
    return true;
  }

  private boolean urlSchemeNeedIntercept(String url) {
    //拦截app自定义scheme跳转
    return (!url.startsWith("http://")) && (!url.startsWith("https://"))
        && (!url.startsWith("file:///android_asset/")) && (!url.startsWith("mubu"));
  }
}
