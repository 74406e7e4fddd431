/*
 * WebView subclass that sets up settings, cookies, the user agent and a JavaScript bridge at
 * construction, and routes all page callbacks through one WebViewClientDelegate. Callers add or
 * remove their own WebViewClient objects on that delegate, since setWebViewClient rejects any
 * other client. It also runs evaluateJavascript on the main thread, forwards double taps to a
 * GestureListener, and hides text-selection menu items whose target activity is not exported. Most
 * methods first call PatchProxy.proxy and return early, with its result where one is needed, when
 * that reports isSupported.
 */
package com.evtedor.app.facade.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.bytedance.ee.bear.thread.AppSchedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.webview.BridgeWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.util.ApkUtils;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.DeviceUtils;

import io.reactivex.Flowable;

import java.lang.reflect.Method;

public class BaseWebView extends BridgeWebView {
    private static final String TAG = "BaseWebView";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in init and installed as the only WebViewClient; addWebViewClientDelegate and
     * removeWebViewClientDelegate edit its delegates list.
     */
    public WebViewClientDelegate clientDelegate;
    private WebNativeBridge bridge;

    /**
     * Null until setStartActionModeListener is called; both startActionMode overloads check it
     * before notifying.
     */
    @Nullable
    private StartActionModeListener actionModeListener;
    private GestureDetector gestureDetector;
    /**
     * Read through BaseWebView.this at each double tap rather than captured when the detector is
     * built.
     */
    private GestureListener gestureListener;

    public BaseWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1927).isSupported) {
            return;
        }
        // setWebContentsDebuggingEnabled is static, so remote debugging turns on for every WebView
        // in the process whenever the build is not in release mode.
        if (!EnginneringModeService.Env.isReleaseMode()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The delegate must exist before setWebViewClient is called, because the override below
        // throws for any client that is not a WebViewClientDelegate.
        this.clientDelegate = new WebViewClientDelegate();
        setWebViewClient(clientDelegate);
        this.bridge = new WebNativeBridge(this);
        // Page scripts reach the bridge object as the global named nativeBridge.
        this.addJavascriptInterface(bridge, "nativeBridge");
        // WebView的settings初始化
        setupSettings();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1928);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LogUtil.d(TAG, "onTouchEvent event:" + event);
        // The detector exists only after setGestureListener is called, so before that, touches go
        // straight to the default handling. The detector's return value is ignored, so it never
        // consumes an event.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setGestureListener(GestureListener gestureListener) {
        if (PatchProxy.proxy(new Object[]{gestureListener}, this, changeQuickRedirect, false, 1929).isSupported) {
            return;
        }
        this.gestureListener = gestureListener;
        // Each call replaces the detector; only double taps are handled: they are logged, passed
        // to the listener and then to the default handling.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1949);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                LogUtil.d(TAG, "onDoubleTap: " + event);

                if (BaseWebView.this.gestureListener != null) {
                    BridgeWebView.GestureListener listener = BaseWebView.this.gestureListener;
                    listener.onDoubleTap();
                }
                return super.onDoubleTap(event);
            }
        });
    }

    @Override
    public NativeBridge getNativeBridge() {
        return bridge;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 1930).isSupported) {
            return;
        }
        // Throwing here stops a caller from replacing the delegate, which would cut off every
        // client registered through addWebViewClientDelegate.
        if (client instanceof WebViewClientDelegate) {
            super.setWebViewClient(client);
        } else {
            throw new RuntimeException("you must use addWebViewClientDelegate!!!");
        }
    }

    @Override
    public final void addWebViewClientDelegate(WebViewClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 1931).isSupported) {
            return;
        }
        WebViewClientDelegate delegate = clientDelegate;
        // Duplicates are skipped, so a client added twice is registered once. A second PatchProxy
        // check, on the delegate itself, can also skip the add.
        if (!PatchProxy.proxy(new Object[]{client}, delegate, WebViewClientDelegate.changeQuickRedirect, false, 1974).isSupported
                && !delegate.delegates.contains(client)) {
            delegate.delegates.add(client);
        }
    }

    @Override
    public final void removeWebViewClientDelegate(WebViewClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 1933).isSupported) {
            return;
        }
        WebViewClientDelegate delegate = clientDelegate;
        if (!PatchProxy.proxy(new Object[]{client}, delegate, WebViewClientDelegate.changeQuickRedirect, false, 1976).isSupported) {
            // Removing a client that was never added leaves the list unchanged.
            delegate.delegates.remove(client);
        }
    }

    private void setupSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1935).isSupported) {
            return;
        }
        WebSettings settings = this.getSettings();

        // Marks the renderer as important; passing false keeps that priority even while the view
        // is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRendererPriorityPolicy(RENDERER_PRIORITY_IMPORTANT, false);
        }

        // Wide viewport together with overview mode loads pages zoomed out to fit the screen
        // width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets page scripts open windows, for example through window.open, without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        // Render priority is set only below 4.3, the range where this setting still has effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        // 开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        // wv userAgent
        setMubuUserAgent();
        // 启用cookie
        setCookiesEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void setCookiesEnabled(boolean accept) {
        if (PatchProxy.proxy(new Object[]{accept ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 1936).isSupported) {
            return;
        }
        /// set cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie acceptance follows accept, while first-party cookies are turned
            // on in every case. On 5.0 and later, flush writes the cookie state to storage.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
        }

        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * 设置混合模式
     *
     * @param mode 0 * 1 * 2
     */
    private void setMixedContentMode(int mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 1937).isSupported) {
            return;
        }
        // Values outside the range MIXED_CONTENT_ALWAYS_ALLOW to MIXED_CONTENT_COMPATIBILITY_MODE
        // are ignored; setupSettings passes compatibility mode.
        if (mode < WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                || mode > WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE) {
            return;
        }
        WebSettings websettings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 在5.0以上的版本中WebSettings类提供了setMixedContentMode(int)方法来设置混合模式
            websettings.setMixedContentMode(mode);
        } else {
            try {
                // 在5.0以下的版本利用反射来实现
                Class<?> clazz = WebSettings.class;
                // If the method is absent, getMethod throws NoSuchMethodException, which the empty
                // catch absorbs, leaving the setting as it was.
                Method methodSet = clazz.getMethod("setMixedContentMode", int.class);
                if (methodSet == null) {
                    return;
                }
                methodSet.setAccessible(true);
                methodSet.invoke(websettings, mode);
            } catch (Exception ignored) {
            }
        }
    }

    private void setMubuUserAgent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1938).isSupported) {
            return;
        }
        // The app version name, after a fixed app tag, is appended to the device user agent with a
        // space between them.
        String ua = DeviceUtils.getUserAgent(getContext());
        ua += " MubuApp/" + ApkUtils.getAppVersionName(getContext());
        getSettings().setUserAgentString(ua);
    }

    /**
     * Target of the main-thread hop in evaluateJavascript. It calls the superclass directly, so
     * the thread check is not repeated.
     */
    private void evaluate(@Nullable ValueCallback callback, String script) throws Exception {
        if (PatchProxy.proxy(new Object[]{callback, script}, this, changeQuickRedirect, false, 1948).isSupported) {
            return;
        }
        super.evaluateJavascript(script, callback);
    }

    /**
     * Error consumer for that hop, so a failure is logged instead of reaching RxJava's global
     * error handler.
     */
    private static void logError(Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 1947).isSupported) {
            return;
        }
        LogUtil.e(TAG, e);
    }

    @Override
    public final void evaluateJavascript(String script, @Nullable ValueCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{script, callback}, this, changeQuickRedirect, false, 1940).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{script, callback}, this, changeQuickRedirect, false, 1939).isSupported) {
            return;
        }
        // WebView calls must run on the main thread, so a call from another thread sends the
        // script through a Flowable observed on AppSchedulers.mainThread, and evaluation then
        // happens there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.evaluateJavascript(script, callback);
        } else {
            Flowable.just(script)
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe(value -> BaseWebView.this.evaluate(callback, value),
                            e -> logError(e));
        }
    }

    @Override
    public final void appendUserAgent(String agent) {
        if (PatchProxy.proxy(new Object[]{agent}, this, changeQuickRedirect, false, 1941).isSupported) {
            return;
        }
        String userAgent = getSettings().getUserAgentString();
        // Example: an empty current agent becomes just agent, while a current agent A plus agent B
        // becomes "A B".
        if (TextUtils.isEmpty(userAgent)) {
            getSettings().setUserAgentString(agent);
        } else {
            getSettings().setUserAgentString(userAgent + " " + agent);
        }
    }

    @Override
    public void setUserAgent(String agent) {
        if (PatchProxy.proxy(new Object[]{agent}, this, changeQuickRedirect, false, 1942).isSupported) {
            return;
        }
        getSettings().setUserAgentString(agent);
    }

    @Override
    public final void addChromeResource(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1943).isSupported) {
            return;
        }
        Context context = getContext();
        // ChromeResourceHelper is called only when the view's context is not an Activity and the
        // system is older than 6.0; otherwise the method logs and returns.
        if (context instanceof Activity
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            LogUtil.i(TAG, "don't need addChromeResource , currentContext is " + context);
            return;
        }
        boolean isSuccess = ChromeResourceHelper.addChromeResource(activity);
        if (isSuccess) {
            LogUtil.i(TAG, " need addChromeResource success ");
        } else {
            LogUtil.e(TAG, " need addChromeResource failed ", new RuntimeException(""), true);
        }
    }

    @Override
    public void setStartActionModeListener(StartActionModeListener actionModeListener) {
        this.actionModeListener = actionModeListener;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 1944);
        if (result.isSupported) {
            return (ActionMode) result.result;
        }
        ActionMode mode = super.startActionMode(callback);
        // On later versions this overload returns the mode without notifying the listener; the
        // typed overload below notifies on every version.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && actionModeListener != null) {
            actionModeListener.onStartActionMode(mode);
        }
        return mode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback, type}, this, changeQuickRedirect, false, 1945);
        if (result.isSupported) {
            return (ActionMode) result.result;
        }
        ActionMode mode = null;
        try {
            // A failure from the platform is logged and treated as no action mode, so null is
            // returned without notifying the listener.
            mode = super.startActionMode(callback, type);
        } catch (Exception e) {
            LogUtil.e(TAG, "startActionMode err:", e, true, true);
        }

        if (mode == null) {
            return mode;
        }
        try {
            // Hides each menu item whose intent targets an activity that is not exported, since
            // starting such an activity from another app fails. Items without an intent stay
            // visible.
            if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 1946).isSupported) {
                Menu menu = mode.getMenu();
                PackageManager packageManager = getContext().getPackageManager();
                // The size is read once before the loop; hiding items does not change the count,
                // so every index stays valid.
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem menuItem = menu.getItem(i);
                    final Intent intent = menuItem.getIntent();
                    if (intent == null) {
                        continue;
                    }
                    try {
                        // A failed lookup, such as an unknown or missing component, is logged and
                        // the item stays visible. The outer catch covers errors reading the menu
                        // itself.
                        ActivityInfo activityInfo = packageManager.getActivityInfo(intent.getComponent(),
                                PackageManager.GET_META_DATA);
                        if (!activityInfo.exported) {
                            menuItem.setVisible(false);
                            LogUtil.w(TAG, "action activity not export :" + menuItem.getTitle());
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "checkActionAvailable getActivityInfo", e);
                    }

                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "checkActionAvailable ", e);
        }
        // The listener receives the mode after the unavailable items are hidden.
        if (actionModeListener != null) {
            actionModeListener.onStartActionMode(mode);
        }
        return mode;
    }
}
