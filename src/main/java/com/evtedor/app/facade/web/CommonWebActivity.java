/*
 * Hosts a web page in a bridge-enabled WebView inside a screen with a title bar. onDoCreate
 * inflates the layout, reads the URL and title from the launch extras, syncs login cookies when
 * the account is valid, loads the page and registers named native handlers that page script can
 * call. The chrome client drives the progress bar and the title, and it stores the pending
 * file-chooser callback that onActivityResult later completes with the picked URIs. The error
 * client swaps the WebView for an error panel and sets needsReload, so the network observer
 * reloads the page once the connection returns.
 */
package com.evtedor.app.facade.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.LanguageService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.facade.R;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.facade.web.handler.AccountHandler;
import com.evtedor.app.facade.web.handler.InviteShareHandler;
import com.evtedor.app.facade.web.handler.ShakeFeedbackHandler;
import com.evtedor.app.facade.web.handler.ShareDataByChannelHandler;
import com.evtedor.app.facade.web.handler.SharePageHandler;
import com.evtedor.app.facade.web.handler.ShowToastHandler;
import com.evtedor.app.facade.web.handler.WebLogHandler;
import com.evtedor.app.facade.web.handler.WebTrackHandler;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ThreadUtils;

import app.cookie.BusinessCookieManager;
import app.analytics2.TraceReporter;
import web.UrlInterceptWebViewClient;

import java.util.Map;

@AppSkinService.Skinable
public class CommonWebActivity extends BaseActivity {

    private static final String TAG = "web->CommonWebActivity";

    /**
     * Set by onShowFileChooser and cleared after one delivery, so the page's callback is answered
     * exactly once per chooser request.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Set when a load fails. Only onNetworkStateChanged reads and clears it, so a reconnect
     * triggers at most one reload per error.
     */
    private boolean needsReload = false;
    /**
     * Address of the first page. onDestroy also checks it to decide whether to report the exit
     * scene.
     */
    private String url = "";
    protected CommonBridgeWebView webView;
    private LinearLayout errorLayout;
    private TextView errorCodeView;
    private TextView errorDescriptionView;
    private CommonTitleBar titleBar;
    private ProgressBar progressBar;

    /**
     * Must run after setContentView, since every findViewById here looks in that layout. The
     * "web_url" extra may be absent, which leaves url null, and onDestroy guards against that.
     */
    public void initViews(@NonNull Bundle arguments) {
        url = arguments.getString("web_url");
        webView = findViewById(R.id.common_webview);
        errorLayout = findViewById(R.id.web_ll_error);
        errorCodeView = findViewById(R.id.web_error_code);
        errorDescriptionView = findViewById(R.id.web_error_description);
        progressBar = findViewById(R.id.widget_loading_progressbar);

        // The custom clients are set before loadUrl, so the first load already reports errors and
        // progress.
        webView.setWebViewClient2(new ErrorWebViewClient(getService(H5PageJumpService.class)));
        webView.setWebChromeClient(new ProgressChromeClient());

        // The empty default leaves the title bar unchanged until the page supplies its own title
        // through onReceivedTitle.
        String title = arguments.getString("web_title", "");

        titleBar = findViewById(R.id.common_title_bar);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        titleBar.setTitlePadding(getResources().getInteger(R.integer.base_title_left_padding), 0, 0, 0);
        // The title bar's back button walks back through the WebView history first and closes the
        // screen only at the first page.
        titleBar.setLeftClickListener(v -> goBackOrFinish(CommonWebActivity.this, v));
    }

    /**
     * Null headers fall back to the plain load, so callers with no extra headers can pass null, as
     * onDoCreate does.
     */
    protected void loadUrl(String url, Map<String, String> headers) {
        if (headers != null) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * The View argument is not used.
     */
    public static void goBackOrFinish(CommonWebActivity commonWebActivity, View v) {
        if (commonWebActivity.webView.canGoBack()) {
            commonWebActivity.webView.goBack();
        } else {
            commonWebActivity.finish();
        }
    }

    @Override
    protected int getDefaultStatusBarColor() {
        return R.color.colorTitleBarBackground;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 is the request code that openFileChooser starts the picker with. Other request codes
        // pass through untouched.
        if (requestCode == 256) {
            // Stays null on cancel or missing data. The null is still delivered so the page's file
            // input is released.
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ClipData clipData = data.getClipData();
                    String dataString = data.getDataString();
                    // A single pick arrives as the data string and takes priority. Multiple picks
                    // arrive only in ClipData, so three selected files give a three-element array
                    // built from its items.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                }
            }

            deliverFileChooserResult(results);
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same history-first rule as the title bar's back button.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (webView != null) {
                // Detaches the WebView from its parent before tearing it down, so the layout no
                // longer holds the view being destroyed.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }

                // Stops loading and scripts, drops history and cache, then destroys the view. Any
                // exception is logged and swallowed so that super.onDestroy still runs.
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearCache(true);
                webView.clearView();
                webView.removeAllViews();

                webView.destroy();
            }
        } catch (Exception exception) {
            Log.w("", TAG, exception);
        }
        // url can be null here if the extras lacked "web_url".
        if (url != null && url.contains("next=/explore")) {
            TraceReporter.Companion.reportScene("cm_explore_center_exit");
        }
        super.onDestroy();
    }

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        setContentView(R.layout.web_common_activity);
        // Without extras there is no URL to load, so the screen closes at once. The return keeps
        // the rest of the method from touching views that initViews never bound.
        if (getIntent() == null || getIntent().getExtras() == null) {
            Log.e(TAG, "intent getExtras is null", null);
            finish();
            return;
        }
        initViews(getIntent().getExtras());
        AccountService accountService = getService(AccountService.class);
        // Cookies are synced before loadUrl so the first request already carries them.
        if (accountService.isAccountValid()) {
            //同步cookie
            BusinessCookieManager businessCookieManager =
                new BusinessCookieManager(getService(InfoProvideService.class), getService(EnginneringModeService.class));
            AccountService.Account account = accountService.getAccount();
            // A valid account whose Account object is null is reported, and syncing goes ahead
            // with an empty token.
            String token = "";
            if (account != null) {
                token = account.token;
            } else {
                LogUtil.reportException("initWebSettings AccountService.Account == null", new NullPointerException("AccountService.Account == null"), "");
            }
            businessCookieManager.syncCookies(token, getService(LanguageService.class).getRegion(), true);
        }
        loadUrl(url, null);
        // Observing with this activity as the owner ties the subscription to its lifecycle.
        getService(ConnectionService.class).getNetworkStateLiveData().observe(this, networkState -> onNetworkStateChanged(this, networkState));
        // Each name is the string that page script uses to call native code. "userInfoUpdate" and
        // "code_exchanged" each get their own AccountHandler instance.
        webView.getNativeBridge().registerHandler("inviteFriends", new InviteShareHandler(getService(RouteService.class)));
        webView.getNativeBridge().registerHandler("userInfoUpdate", new AccountHandler(getService(AccountService.class)));
        webView.getNativeBridge().registerHandler("shareDataByChannel", new ShareDataByChannelHandler(this, getService(ShareService.class), getService(StatisticsService.class)));
        webView.getNativeBridge().registerHandler("trackEvent",  new WebTrackHandler(getService(StatisticsService.class)));
        webView.getNativeBridge().registerHandler("logToNative", new WebLogHandler());
        webView.getNativeBridge().registerHandler("code_exchanged", new AccountHandler(getService(AccountService.class)));
        webView.getNativeBridge().registerHandler("share-page", new SharePageHandler(this, getService(ShareService.class)));
        webView.getNativeBridge().registerHandler("showToast", new ShowToastHandler(this, getService(RouteService.class)));
        webView.getNativeBridge().registerHandler("shakeFeedback", new ShakeFeedbackHandler(getApplicationContext()));

    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden only at exactly 100 and shown for every other value, so it
            // reappears when a new navigation starts.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Overwrites any earlier callback. Returning true tells the WebView the request is
            // handled and the callback will be invoked later.
            fileChooserCallback = filePathCallback;
            CommonWebActivity.openFileChooser(CommonWebActivity.this);
            return true;
        }
    }

    /**
     * Null-checks and then clears the field, so every call after the first is ignored.
     */
    private void deliverFileChooserResult(Uri[] results) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(results);
            fileChooserCallback = null;
        }
    }

    private class ErrorWebViewClient extends UrlInterceptWebViewClient {

        public ErrorWebViewClient(H5PageJumpService service) {
            super(service);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Marks the page for reload on the next connected network state, and the WebView stays
            // hidden until then.
            needsReload = true;
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            // Each label string is followed directly by the raw value, for example the error-code
            // label followed by -2.
            errorCodeView.setText(getString(R.string.MubuNative_Facade_WebErrorCode) + errorCode);
            errorDescriptionView.setText(getString(R.string.MubuNative_Facade_WebErrorDescription) + description);
        }

        // 处理渲染进程被销毁（崩溃）
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true keeps the app process alive after the renderer is gone. The panel
            // does not set needsReload, so reconnecting does not restore the page.
            Log.e(TAG, "onRenderProcessGone", null);
            // The view changes are posted to the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorCodeView.setText("");
                    errorDescriptionView.setText(getString(R.string.MubuNative_Common_NetError));
                }
            });
            return true;
        }
    }

    /**
     * Opens a system chooser for any openable content type with multi-select allowed. The result
     * comes back to onActivityResult with request code 256.
     */
    static void openFileChooser(CommonWebActivity self) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("*/*");
        try {
            self.startActivityForResult(Intent.createChooser(intent, null), 256);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openFileChooserActivity() activity not found", e);
            self.deliverFileChooserResult(null);
        }
    }

    /**
     * Restores the WebView only when a connection is reported and an earlier load error set
     * needsReload. A disconnected state does nothing.
     */
    public static void onNetworkStateChanged(CommonWebActivity self, ConnectionService.NetworkState networkState) {
        boolean connect = networkState.isConnected();
        Log.i(TAG, "onChanged: network state = " + connect);
        if (connect && self.needsReload) {
            self.needsReload = false;
            self.errorLayout.setVisibility(View.GONE);
            self.webView.setVisibility(View.VISIBLE);
            self.webView.reload();
        }
    }
}
