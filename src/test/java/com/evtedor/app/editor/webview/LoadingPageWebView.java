package com.evtedor.app.editor.webview;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web view whose pages load: each loadUrl ends with the client's onPageStarted/onPageFinished on
 * the main looper, as a loaded page does (Robolectric's own web view loads nothing). Use with
 * {@code @Config(shadows = LoadingPageWebView.class)}; {@link #LOADED} lists the web views that
 * loaded a page, in order.
 */
@Implements(WebView.class)
public class LoadingPageWebView extends ShadowWebView {

    public static final List<WebView> LOADED = new ArrayList<>();

    @RealObject
    private WebView page;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        LOADED.add(page);
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url, headers);
    }
}
