/*
 * Decides how a WebView handles navigation. URLs outside http, https, bundled assets and the
 * "mubu" prefix are sent to another app through an ACTION_VIEW intent. Other URLs load in place
 * while the history is empty, and are otherwise handed to H5PageJumpService or left to the
 * WebView.
 */
package web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtedor.app.contract.H5PageJumpService;

public class UrlInterceptWebViewClient extends WebViewClient {
	private H5PageJumpService pageJumpService;

	public UrlInterceptWebViewClient(H5PageJumpService h5PageJumpService) {
		pageJumpService = h5PageJumpService;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (url == null) {
			return false;
		}
		try {
			if (!(url.startsWith("http://")
					|| url.startsWith("https://")
					|| url.startsWith("file:///android_asset/")
					|| url.startsWith("mubu"))) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// When the context is not an Activity, the URL falls through to the handling
				// below.
				if (webView.getContext() instanceof Activity) {
					((Activity) webView.getContext()).startActivity(intent);
					return true;
				}
			}
		} catch (Exception e) {
			Log.e("UrlInterceptWebViewClient", "shouldOverrideUrlLoading", e);
			// A failed launch, for example when no app handles the scheme, is consumed so the
			// WebView does not try to load it.
			return true;
		}
		final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
		// When the history is empty, the URL loads in place. A null hit result or any known hit
		// type sends it to the jump service, and an unknown hit type (0) returns false so the
		// WebView loads it itself.
		if (webView.copyBackForwardList().getSize() <= 0) {
			webView.loadUrl(url);
		} else if (hitTestResult == null || hitTestResult.getType() != 0) {
			pageJumpService.setPageUrl(url);
		} else {
			return false;
		}
		return true;
	}
}
