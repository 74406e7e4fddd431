/*
 * A WebView set up at construction to run page script, with one ExtendableWebViewClient as its
 * only client and a NativeBridge exposed to pages as "nativeBridge". Every outgoing call
 * (callBridge, reset, evaluateScript) is wrapped into a JSON message and passed to
 * jsBridge.postMessage through evaluateJavascript, which moves calls from other threads onto the
 * main thread. Further web clients are added as delegates of the extendable client, because
 * setWebViewClient rejects any other type. Input connections can be wrapped so that a
 * one-character delete becomes a DEL key press. Action-mode menus have items hidden when their
 * intent targets a non-exported activity, and only then is the listener told.
 */
package com.evtedor.app.facade.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.LocaleService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.util.DeviceUtils;
import com.evtedor.app.util.LocaleUtils;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ApkUtils;

import io.reactivex.Flowable;

import java.util.Locale;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import web.ErrorLogConsumer;
import web.ProductCallback;

/**
 * WebView that talks to page script through a global jsBridge object and a "nativeBridge"
 * JavaScript interface, and only accepts an ExtendableWebViewClient as its client.
 */
public class BridgeWebView extends BaseWebView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Notified when an action mode starts; it may stay null, and every call site checks it before
     * use.
     */
    @Nullable
    private ActionModeListener startActionModeListener;
    /**
     * The single client installed on this view; every other WebViewClient reaches page events as
     * one of its delegates.
     */
    private ExtendableWebViewClient webClient;
    private NativeBridge mnativeBridge;
    private ProductCallback bridgeCallBack;
    private GestureListener gestureListener;
    private GestureDetector gestureDetector;
    private InputConnection inputConnection;
    /**
     * True by default, so connections from onCreateInputConnection are wrapped in
     * KeyDeleteInputConnection unless this is turned off.
     */
    private boolean useInputWrapper = true;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSettings(context);
    }

    public BridgeWebView(Context context) {
        super(context);
        initWebSettings(context);
    }

    /**
     * All three constructors call this right after the superclass constructor, so every instance
     * gets the same client, bridge and settings.
     */
    private void initWebSettings(Context context) {
        if (!EnginneringModeService.WorkModeHolder.isProduction()) {
            // 开启前端调试协议，开发阶段便于调试，正式版去除
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Must run before any other client is added, since setWebViewClient below rejects anything
        // that is not an ExtendableWebViewClient.
        webClient = new ExtendableWebViewClient();
        setWebViewClient(webClient);
        mnativeBridge = new NativeBridge(this);
        // The bridge object is registered under the name nativeBridge, so page script reaches it
        // as window.nativeBridge.
        addJavascriptInterface(mnativeBridge, "nativeBridge");

        WebSettings webSettings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the renderer keeps important priority, and false means that
            // priority is not dropped while the view is hidden.
            setRendererPriorityPolicy(RENDERER_PRIORITY_IMPORTANT, false);

        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        // Wide viewport with overview mode lays the page out at its viewport width and starts
        // zoomed out so it fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        String UA = DeviceUtils.getUserAgent(getContext());
        LogUtil.i("BridgeWebView", "userAgent: " + UA);

        // The app version name goes after the device user agent, separated by a space and a fixed
        // app token.
        getSettings().setUserAgentString(UA + " MubuApp/" + ApkUtils.getAppVersionName(getContext()));
        // 设置cookie之前需要调用setAcceptCookie才会生效
        setCookiesEnabled(true);
        setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // From here on the application context is used, so the locale check and update act on its
        // resources, not on the caller's context.
        context = context.getApplicationContext();
        Locale currentLocale = context.getResources().getConfiguration().locale;
        Locale selectedLocale = LocaleService.LocaleHolder.currentLocale;
        // Locales are compared by reference, so updateConfiguration runs whenever the selected
        // Locale is not the very object held by the configuration, even if both describe the same
        // language.
        if (currentLocale != selectedLocale) {
            LocaleUtils.updateConfiguration(context, selectedLocale);
        }
    }

    @Override
    public void loadUrl2(String url) {
        String userAgent = getSettings().getUserAgentString();
        if (TextUtils.isEmpty(userAgent)) {
            getSettings().setUserAgentString(url);
        } else {
            getSettings().setUserAgentString(userAgent + " " + url);
        }
    }

    @Override
    public void setWebViewClient2(WebViewClient client) {
        webClient.addWebViewClientDelegate(client);
    }

    private void setCookiesEnabled(boolean enabled) {

        // Third-party cookie acceptance follows the flag for this view; flush writes the cookie
        // store to persistent storage.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().flush();

    }

    private void setMixedContentMode(int mode) {
        // Values outside MIXED_CONTENT_ALWAYS_ALLOW through MIXED_CONTENT_COMPATIBILITY_MODE (0 to
        // 2) return early and leave the current setting; for example 5 changes nothing.
        if (mode < WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                || mode > WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE) {
            return;
        }
        getSettings().setMixedContentMode(mode);

    }

    @Override
    public void init(Activity context) {
        Context currentContext = getContext();

        // Resources are added from the given activity only when this view was built with a
        // non-Activity context and the device is below API 23; in every other case the context is
        // just logged.
        if (!(currentContext instanceof Activity)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (ChromeResourceHelper.addChromeResource(context)) {
                LogUtil.i("BridgeWebView", " need addChromeResource success ");
            } else {
                // The new RuntimeException is attached only so the failure log carries a stack
                // trace.
                LogUtil.e("", " need addChromeResource failed ", new RuntimeException(""));
            }
        } else {
            LogUtil.i("BridgeWebView", "don't need addChromeResource , currentContext is " + currentContext);
        }
    }

    @Override
    public void reset() {
        // Sends a blur action with no data, which posts
        // {"action":"blur","type":"action","requestId":""} to jsBridge.
        callBridgeWithResult(null, "blur", "action");
    }

    /**
     * Goes straight to the WebView implementation without the thread switch of evaluateJavascript,
     * so the caller must already be on the main thread.
     */
    public void evaluateJavascriptSuper(@Nullable ValueCallback<String> resultCallback, String script) {
        super.evaluateJavascript(script, resultCallback);
    }

    /**
     * 非主线程调用时切换到主线程执行
     */
    @Override
    public final void evaluateJavascript(final String script, @Nullable final ValueCallback<String> resultCallback) {
        // On the main thread the script runs at once; from any other thread it is posted to the
        // main thread through a one-item Flowable, and errors raised there go to ErrorLogConsumer
        // rather than back to the caller.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.evaluateJavascript(script, resultCallback);
        } else {
            // A null script fails here on the calling thread with a NullPointerException, before
            // anything is scheduled.
            Objects.requireNonNull(script, "item is null");
            Flowable.just(script).observeOn(AndroidSchedulers.mainThread())
               .subscribe((s) -> super.evaluateJavascript(s, resultCallback),
                    throwable -> ErrorLogConsumer.INSTANCE.accept(throwable));
        }
    }

    @Override
    public void callBridge(@Nullable JsonObject data, String action) {
        callBridgeWithResult(data, action, "action");
    }

    @Override
    public void evaluateScript(String script) {
        // The string becomes the action field of a bridge message instead of being evaluated as
        // raw script.
        callBridgeWithResult(null, script, "action");
    }

    @Nullable
    @Override
    public InputConnection getInputConnection() {
        // Returns the connection made by the latest onCreateInputConnection call, or null before
        // the first one or when the superclass gave null.
        return inputConnection;
    }

    @Override
    public NativeBridge getNativeBridge() {
        return mnativeBridge;
    }

    /**
     * 将删除单个字符转换为退格键事件
     */
    public static class KeyDeleteInputConnection extends InputConnectionWrapper {

        /**
         * mutable is passed to InputConnectionWrapper, where true lets setTarget swap the wrapped
         * connection later.
         */
        public KeyDeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @RequiresApi(api = 24)
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a net delete of one character becomes a key press: (1, 0) sends DEL down then
            // up and returns true, (2, 1) also matches, while (2, 0) goes to the wrapped
            // connection.
            if (beforeLength - afterLength == 1) {
                final long eventTime = SystemClock.uptimeMillis();
                super.sendKeyEvent(new KeyEvent(eventTime, eventTime,
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0,
                        KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_EDITOR_ACTION));

                // The up event gets a fresh event time but keeps the down time of the press, so
                // the two events form one key stroke.
                super.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), eventTime,
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, 0, 0,
                        KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_EDITOR_ACTION));

                return true;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }
    }

    @Override
    public void callBridgeWithResult(@Nullable JsonObject data, String action, String type) {
        // Sends with an empty requestId and no callback, so any result of the script is dropped.
        callBridgeWithCallback(data, action, type, "", null);
    }

    @Override
    public void callBridgeWithCallback(@Nullable JsonObject data, String action, String type, String requestId,
                                       ValueCallback<String> callback) {
        // Fields keep insertion order and data is left out when null; for example data {"x":1},
        // action "save" and type "action" give
        // jsBridge.postMessage({"data":{"x":1},"action":"save","type":"action","requestId":""});
        JsonObject callBridge = new JsonObject();
        if (data != null) {
            callBridge.add("data", data);
        }
        callBridge.addProperty("action", action);
        callBridge.addProperty("type", type);
        callBridge.addProperty("requestId", requestId);
        // The callback gets the evaluation result of the postMessage call, delivered on the main
        // thread.
        evaluateJavascript(String.format("jsBridge.postMessage(%s);", callBridge.toString()), callback);
    }

    @Override
    public void setLocalWebViewClient(WebViewClient client) {
        webClient.addWebViewClientDelegate(0, client);
    }

    @Override
    public void addWebViewClientDelegate(WebViewClient client) {
        webClient.addWebViewClientDelegate(client);
    }

    @Override
    public void addWebViewClientDelegate(WebViewClient client, int index) {
        // The extendable client takes the index first, so the two arguments are swapped when
        // passed on.
        webClient.addWebViewClientDelegate(index, client);
    }

    @Override
    public void removeWebViewClientDelegate(WebViewClient client) {
        webClient.removeWebViewClientDelegate(client);
    }

    public void resetClient() {
        // Clears the delegates held by the extendable client, which itself stays installed as this
        // view's client.
        webClient.clearWebViewClientDelegate();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // A null connection from the superclass stays null instead of being wrapped.
        if (useInputWrapper) {
            this.inputConnection = inputConnection == null ? null : new KeyDeleteInputConnection(
                    inputConnection,
                    true);
        } else {
            this.inputConnection = inputConnection;
        }

        return this.inputConnection;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {


        // Both down and up Tab events skip the input method and go straight to normal key
        // dispatch, and returning true stops the IME from also handling them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_TAB) {
            dispatchKeyEvent(event);
            return true;
        }


        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.d("BridgeWebView", "onTouchEvent event:" + event);
        if (null != gestureDetector) {
            // The detector's result is ignored, so the WebView always handles the touch too; until
            // setGestureListener runs there is no detector and touches are not inspected.
            gestureDetector.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    public void setBridgeCallBack(ProductCallback bridgeCallBack) {
        this.bridgeCallBack = bridgeCallBack;
        // The same callback is also given to the NativeBridge as its order listener.
        mnativeBridge.setOrderListener(bridgeCallBack);
    }

    @Override
    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
        // Each call builds a new detector; the listener is read from the field at tap time, and
        // returning the superclass result (false) leaves the double tap unconsumed.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtil.d("BridgeWebView", "onDoubleTap: " + e);
                if (BridgeWebView.this.gestureListener != null) {
                    BridgeWebView.this.gestureListener.onGesture();
                }
                return super.onDoubleTap(e);
            }
        });
    }

    @Override
    public void setStartActionModeListener(@Nullable ActionModeListener startActionModeListener) {
        this.startActionModeListener = startActionModeListener;
    }

    /**
     * Read only when an input connection is created, so a change applies from the next
     * onCreateInputConnection.
     */
    public void setUseInputWrapper(boolean userInput) {
        this.useInputWrapper = userInput;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Any other client type throws here, which keeps all web events flowing through the
        // extendable client; other clients must be added as delegates.
        if (!(client instanceof ExtendableWebViewClient)) {
            throw new RuntimeException("you must use addWebViewClientDelegate!!!");
        }
        super.setWebViewClient(client);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode actionMode = null;
        // Failures in the superclass are reported and treated as no action mode, so the caller
        // gets null.
        try {
            actionMode = super.startActionMode(callback, type);
        } catch (Exception e) {
            LogUtil.reportException("startActionMode err:", e, "");
        }

        if (actionMode == null) {
            return actionMode;
        }

        // Hiding runs before the listener is told, and a failure there is only logged, so the
        // listener still gets the mode.
        try {
            //优先做鉴权动作, 禁止别的apk启动非导出组件的Activity
            hideUnexportedMenuItems(actionMode);
        } catch (Exception e) {
            LogUtil.e("BridgeWebView", "checkActionAvailable ", e);
        }

        if (startActionModeListener != null) {
            startActionModeListener.onActionModeStart(actionMode);
        }
        return actionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode actionMode = null;
        try {
            // Unlike the typed variant, this one does not hide menu items that target non-exported
            // activities.
            actionMode = super.startActionMode(callback);
        } catch (Exception e) {
            LogUtil.reportException("startActionMode err:", e, "");
        }

        if (actionMode == null) {
            return actionMode;
        }

        //仅在 android 6.0 以下回调监听, 6.0 及以上由 startActionMode(ActionMode.Callback callback, int type) 回调
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (startActionModeListener != null) {
                startActionModeListener.onActionModeStart(actionMode);
            }
        }
        return actionMode;
    }

    private void hideUnexportedMenuItems(ActionMode actionMode) {

        Menu menu = actionMode.getMenu();
        PackageManager packageManager = getContext().getPackageManager();
        // Size is read once, and hiding an item changes only its visibility, so the indexes stay
        // valid through the loop.
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            Intent intent = item.getIntent();
            // Items without an intent are left as they are.
            if (intent == null) {
                continue;
            }

            try {
                // If the lookup throws, for example when no such activity is installed, the error
                // is logged and the item stays visible.
                boolean exported = packageManager.getActivityInfo(intent.getComponent(),
                        PackageManager.GET_META_DATA).exported;
                if (!exported) {
                    item.setVisible(false);
                    LogUtil.w("BridgeWebView", "action activity not export :" + item.getTitle());
                }
            } catch (Exception e) {
                LogUtil.e("BridgeWebView", "checkActionAvailable getActivityInfo", e);
            }

        }
    }

}
