/*
 * Creates editor WebViews and loads into each either the local editor resource or, outside
 * production, a configured proxy URL. Finished views go to a single listener, and views it does
 * not take are kept in a ready list. loadWebView adds ready views to in-flight loads and compares
 * the sum with the caller's need count to decide whether to start a load, then offers the first
 * ready view. Each load races onPageFinished against a timeout task posted to the main looper with
 * a cloud-configured delay. Ready views are removed and destroyed if their render process dies,
 * and load durations and timeouts are sent to analytics.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.res.ResourceManagerService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.bean.OpenDocCloudConfigBean;
import com.evtedor.app.editor.webview.EditorUaSetting;
import com.evtedor.app.facade.web.BridgeWebView;
import com.evtedor.app.facade.web.handler.WebLogHandler;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class PreloadEditWebViewProvider {

    private static final String TAG = "PreloadWebViewProvider";
    private ILoadWebViewListener mILoadWebViewListener;
    private Context mContext;
    private ResourceManagerService mResourceManagerService;
    /**
     * Loads started and not yet ended; incremented when a load starts and decremented in
     * onPageFinished and in the timeout task.
     */
    private int loadingCount = 0;
    /**
     * Views that finished loading but that no listener accepted; addWebViewToReadyList keeps each
     * view here once.
     */
    private List<AbstractBridgeWebView> readyWebViews;
    private final LoadWebViewAnalytic mLoadWebViewAnalytic;

    /**
     * Read once at construction from the open_doc_config cloud setting, with a default bean passed
     * to getConfigValue.
     */
    private final int mLoadWebTimeoutMs;

    public static final String RES_PATH_PREFIX = "file:///";


    public PreloadEditWebViewProvider(Context context) {
        this.mContext = context;
        mResourceManagerService = KoinJavaComponent.get(ResourceManagerService.class);
        mLoadWebTimeoutMs = KoinJavaComponent.get(AppCloudConfigService.class)
                .getConfigValue("open_doc_config", new OpenDocCloudConfigBean()).getLoadWebTimeoutMs();
        readyWebViews = new ArrayList<>();
        mLoadWebViewAnalytic = new LoadWebViewAnalytic(KoinJavaComponent.get(AnalyticService.class));
        // The RN and editor resource versions known at construction become common parameters on
        // every analytics event from this provider.
        mLoadWebViewAnalytic.addCommonParam(String.valueOf(
                mResourceManagerService.getResourceInfo(ResourceManagerService.ResType.RN_RES).getVersion())
                ,String.valueOf(
                        mResourceManagerService.getResourceInfo(ResourceManagerService.ResType.EDITOR_RES).getVersion()));
    }

    /**
     * 请求准备就绪的WebView
     * @param needCount 接口调用者维护总待消费数，本次默认就绪WebView消费，其余加载
     */
    public void loadWebView(int needCount){
        // Example: a need count of 2 with one view ready and none loading gives 1 < 2, so one new
        // load starts, and the ready view is then offered right away.
        if (readyWebViews.size() + getLoadingCount() < needCount) {
            loadWebViewInternal();
        }
        // The offered view stays in the list unless the listener takes it. The head is the oldest
        // unclaimed view.
        if (readyWebViews.size() > 0) {
            onWebViewLoadSuccess(readyWebViews.get(0));
        }
    }

    public void setLoadWebViewListener(ILoadWebViewListener loadWebViewListener){
        this.mILoadWebViewListener = loadWebViewListener;
    }

    private void loadWebViewInternal() {
        Log.i("PreloadWebViewProvider", "loadWebView start");
        loadingCount++;
        // Start time for the cost_time reported by whichever outcome runs.
        final long time = System.currentTimeMillis();
        final BridgeWebView bridgeWebView = new BridgeWebView(mContext);
        // The WebView config is read for each new view, not once for the provider.
        WebViewConfig.ConfigValue webViewConfig = KoinJavaComponent.get(AppCloudConfigService.class)
                .getConfigValue(new WebViewConfig());
        bridgeWebView.setUseInputWrapper(webViewConfig.useInputWrapper);
        // 设置UA
        EditorUaSetting.UaSettingParams uaSettingParams = new EditorUaSetting.UaSettingParams();
        uaSettingParams.language = "zh-CN";
        uaSettingParams.appType = "mubu";
        new EditorUaSetting(bridgeWebView, uaSettingParams);
        bridgeWebView.getNativeBridge().registerHandler("logToNative", new WebLogHandler());
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Log.logConsoleMessage(TAG, consoleMessage);
                }
                // Returning false lets the default console handling go on after error messages are
                // logged.
                return false;
            }
        });

        EnginneringModeService enginneringModeService = KoinJavaComponent.get(EnginneringModeService.class);
        String localResourceProxy = enginneringModeService.getProxy("localResourceProxy");
        if (!EnginneringModeService.WorkModeHolder.isProduction() && !TextUtils.isEmpty(localResourceProxy)) {
            Log.i("PreloadWebViewProvider", "webLoadUrl()... loadUrl Proxy = " + localResourceProxy);
            bridgeWebView.loadUrl(localResourceProxy);
        } else {
            String latestResourcePath = RES_PATH_PREFIX
                    + mResourceManagerService.getResourceInfo(ResourceManagerService.ResType.EDITOR_RES)
                    .getPath();
            Log.i("PreloadWebViewProvider", "webLoadUrl()... loadUrl latestResourcePath = " + latestResourcePath);
            bridgeWebView.loadUrl(latestResourcePath);
        }
        // Added during loading too, so if the render process dies mid-load the view is destroyed.
        bridgeWebView.addWebViewClientDelegate(mOnRenderProcessGone);
        // Timeout path: frees the loading slot, destroys the view, tells the listener, calls
        // resetClient, then records the elapsed time.
        Runnable timeOutRun = () -> {
            loadingCount--;
            onWebViewLoadTimeOut(bridgeWebView);
            bridgeWebView.resetClient();
            mLoadWebViewAnalytic.reportLoadWebTimeout(System.currentTimeMillis()-time);
        };
        bridgeWebView.addWebViewClientDelegate(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("PreloadWebViewProvider", "getLoadWebSingle()... onPageFinished ");
                loadingCount--;
                // Removing this delegate keeps later page loads in the same view from running the
                // success path again.
                bridgeWebView.removeWebViewClientDelegate(this);
                onWebViewLoadSuccess(bridgeWebView);
                mLoadWebViewAnalytic.reportLoadWebStageEnd(System.currentTimeMillis()-time);
                // Cancelling the timeout keeps a view that loaded in time from being destroyed and
                // reported as timed out.
                MainLooper.removeCallbacks(timeOutRun);
            }
        });
        //抛超时任务到MainLooper
        MainLooper.postDelayed(timeOutRun, mLoadWebTimeoutMs);
    }

    private int getLoadingCount() {
        return loadingCount;
    }

    /**
     * A ready view that is offered again and declined comes back here; the contains check keeps it
     * in the list once.
     */
    private void addWebViewToReadyList(AbstractBridgeWebView webView) {
        webView.addWebViewClientDelegate(mOnRenderProcessGone);
        if (!readyWebViews.contains(webView)) {
            readyWebViews.add(webView);
        }
    }

    private void removeWebViewFromReadyList(AbstractBridgeWebView webView) {
        webView.removeWebViewClientDelegate(mOnRenderProcessGone);
        readyWebViews.remove(webView);
    }

    /**
     * One client shared by all views. Returning true reports the render crash as handled, and the
     * view is taken out of the ready list and destroyed.
     */
    private final WebViewClient mOnRenderProcessGone = new WebViewClient() {
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            removeWebViewFromReadyList((AbstractBridgeWebView) view);
            view.destroy();
            Log.e(TAG, "onRenderProcessGone");
            return true;
        }
    };

    /**
     * A view stays in the ready list when no listener is set or the listener declines it. A view
     * that is taken is removed and loses the render-gone delegate.
     */
    private void onWebViewLoadSuccess(AbstractBridgeWebView webView) {
        boolean consumed = false;
        if (mILoadWebViewListener != null) {
            consumed = mILoadWebViewListener.loadWebViewFinish(webView);
        }
        //无人消费时放入就绪列表备用
        if (consumed) {
            removeWebViewFromReadyList(webView);
        } else {
            addWebViewToReadyList(webView);
        }
    }


    /**
     * The view is destroyed before the listener is told of the timeout.
     */
    private void onWebViewLoadTimeOut(AbstractBridgeWebView bridgeWebView){
        bridgeWebView.destroy();
        if(mILoadWebViewListener != null){
            mILoadWebViewListener.loadWebViewTimeout();
        }
    }
}
