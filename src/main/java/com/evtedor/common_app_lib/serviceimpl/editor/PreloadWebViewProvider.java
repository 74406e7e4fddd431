package com.evtedor.common_app_lib.serviceimpl.editor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.locator.ServiceLocator;

import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.bean.OpenDocCloudConfigBean;
import com.evtedor.app.editor.webview.EditorUaSetting;
import com.evtedor.app.facade.web.BridgeWebView;
import com.evtedor.app.facade.web.handler.WebLogHandler;
import com.evtedor.app.util.ThreadUtils;

import resource.ResourceConfig;

import webview.preload.LoadWebViewAnalytic;
import webview.preload.PreloadedWebViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预创建WebView，加载完成后放入池中，等待被取出。
 */

public class PreloadWebViewProvider {
    /**
     * Counts WebViews still loading; it goes down on page finish or timeout, so the pool size
     * check counts them as well.
     */
    int loadingCount = 0;
    private Context                   context;
    private ResourceConfig            resourceManager;
    private final WebViewClient       renderGoneClient;
    private List<BaseWebView>         webViews;
    private PreloadedWebViewListener  preloadCallback;
    private final int loadWebTimeoutMs;
    final LoadWebViewAnalytic         loadStats;

    public PreloadWebViewProvider(Context context) {
        this.context = context;
        resourceManager = ServiceLocator.get(ResourceConfig.class);
        AppCloudConfigService cloudConfig = ServiceLocator.get(AppCloudConfigService.class);
        loadWebTimeoutMs = cloudConfig.getConfigValue("open_doc_config", new OpenDocCloudConfigBean()).getLoadWebTimeoutMs();
        webViews = new ArrayList<>();
        loadStats = new LoadWebViewAnalytic(ServiceLocator.get(StatisticsService.class));
        ResourceConfig.ResourceHandle rnHandle = resourceManager.getHandle(ResourceConfig.ResourceType.RN_RES);
        ResourceConfig.ResourceHandle latestHandle = resourceManager.getHandle(ResourceConfig.ResourceType.EDITOR_RES);
        loadStats.setVersions(String.valueOf(rnHandle.getVersion()), String.valueOf(latestHandle.getVersion()));

        renderGoneClient = new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // After a renderer crash the view is dropped from the pool and destroyed;
                // returning true stops the app process from being killed.
                releaseWebView((BaseWebView) view);
                view.destroy();
                Log.e("PreloadWebViewProvider", "onRenderProcessGone", null);
                return true;
            }
        };

    }

    /**
     * 预加载超时：销毁WebView，并上报从开始加载到现在的耗时
     */
    public static void recycleWebView(PreloadWebViewProvider provider, BridgeWebView webView, long longDuration) {
        // Runs when the load timeout fires before onPageFinished; onPageFinished removes this task
        // otherwise.
        provider.loadingCount--;
        webView.destroy();
        if (provider.preloadCallback != null) {
            provider.preloadCallback.onTimeout();
        }
        webView.resetClient();
        provider.loadStats.reportLoadWebTimeout(System.currentTimeMillis() - longDuration);
    }

    private void releaseWebView(BaseWebView webView) {
        webView.setLocalWebViewClient(renderGoneClient);
        webViews.remove(webView);
    }

    /**
     * 该WebView已经加载完成, 等待被取出
     */
    final void returnToPool(BaseWebView webView) {
        // A loaded view goes to the listener first; only a view it refuses is kept in the pool,
        // with no duplicates.
        if (preloadCallback == null || !preloadCallback.offerWebView(webView)) {
            webView.setWebViewClient2(renderGoneClient);
            if (!webViews.contains(webView)) {
                webViews.add(webView);
            }
        } else {
            webView.setLocalWebViewClient(renderGoneClient);
            webViews.remove(webView);
        }
    }

    public void preloadWebViews(int poolCount) {

        int webViewCount = webViews.size();
        // At most one new WebView is created per call, and only while ready plus loading views are
        // below poolCount.
        if ((webViewCount + loadingCount) < poolCount) {
            Log.i("", "loadWebView start");
            loadingCount++;
            long longDuration = System.currentTimeMillis();
            BridgeWebView webView = new BridgeWebView(this.context);
            AppCloudConfigService cloudConfig = ServiceLocator.get(AppCloudConfigService.class);
            webView.setUseInputWrapper(cloudConfig.getConfig(new WebViewConfig()).useInputWrapper);

            EditorUaSetting.UaSettingParams uaSettingParams = new EditorUaSetting.UaSettingParams();
            uaSettingParams.language = "zh-CN";
            uaSettingParams.appType = "mubu";
            new EditorUaSetting(webView, uaSettingParams);

            webView.getNativeBridge().registerHandler("logToNative", new WebLogHandler());
            webView.setWebChromeClient(new PreloadConsoleClient(this));

            EnginneringModeService enginneringModeService = ServiceLocator.get(EnginneringModeService.class);
            String proxy = enginneringModeService.getProxy("localResourceProxy");
            // The engineering-mode proxy URL is used only outside production and only when it is
            // set.
            if (EnginneringModeService.WorkModeHolder.isProduction() || TextUtils.isEmpty(proxy)) {
                ResourceConfig.ResourceHandle latestHandle = resourceManager.getHandle(ResourceConfig.ResourceType.EDITOR_RES);
                String url = "file:///" + latestHandle.getPath();
                Log.i("PreloadWebViewProvider", "webLoadUrl()... loadUrl latestResourcePath = " + url);
                webView.loadUrl(url);
            } else {
                String url = proxy;
                Log.i("PreloadWebViewProvider", "webLoadUrl()... loadUrl Proxy = " + url);
                webView.loadUrl(url);
            }

            webView.setWebViewClient2(renderGoneClient);
            // The page client gets the same runnable it cancels on finish, so only one of the
            // timeout and finish paths runs.
            Runnable timeOutTask = () -> recycleWebView(this, webView, longDuration);
            webView.setWebViewClient2(new PreloadPageClient(this, webView, longDuration, timeOutTask));
            ThreadUtils.postDelayed(timeOutTask, loadWebTimeoutMs);
        }
        int size = webViews.size();
        if (size > 0) {
            // Each call also offers the oldest pooled view to the current callback.
            BaseWebView cacheWebView = webViews.get(0);
            returnToPool(cacheWebView);
        }
    }


    /**
     * @param listener 接收超时通知以及加载完成的WebView
     */
    public void setPreloadCallback(PreloadedWebViewListener listener) {
        this.preloadCallback = listener;
    }
}
