/*
 * Maps each AbstractBridgeWebView operation onto one of its own abstract methods, so a subclass
 * only has to implement bridge calls, loading, init and reset. It also turns primary mouse-button
 * press and release into touch down and up, and lets a KeyEventListener consume keys before the
 * IME. release() tears the view down and ends in destroy(), which sets the destroyed flag.
 * Listener setters that take AbstractBridgeWebView types wrap them in this class's own listener
 * interfaces.
 */
package com.evtedor.app.contract.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;


import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WebView base that adds bridge calls, mouse-to-touch mapping, shortcut key handling and teardown;
 * it also answers the {@link AbstractBridgeWebView} calls through its own methods.
 */
public abstract class BaseWebView extends AbstractBridgeWebView {

    /**
     * Set to true once destroy() has run; AtomicBoolean makes that write visible to other threads.
     */
    private AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * These three constructors mirror the View ones, so the view can be built in code or inflated
     * from XML.
     */
    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置 WebView 的网页加载状态监听器
     *
     * @param client WebView 状态回调
     */
    public abstract void setWebViewClient2(WebViewClient client);

    /**
     * 加载网页 URL
     *
     * @param url 网页 URL
     */
    public abstract void loadUrl2(String url);

    /**
     * WebView 初始化
     *
     * @param activity 宿主 Activity
     */
    public abstract void init(Activity activity);

    /**
     * 重置 WebView
     */
    public abstract void reset();

    /**
     * 调用 JS 端的 Bridge
     *
     * @param action 操作指令
     * @param data   数据
     */
    public abstract void callBridge(JsonObject data, String action);

    /**
     * 执行 JavaScript 代码
     *
     * @param script 脚本
     */
    public abstract void evaluateScript(String script);

    @CallSuper
    @Override
    public void destroy() {
        // The flag is set only after super.destroy() returns, so it marks a completed destroy.
        // Overrides must call super (@CallSuper) or the flag stays false.
        super.destroy();
        destroyed.set(true);
    }

    /**
     * Steps in order: detach from the parent, stop loading, clear the cache and history, turn off
     * JavaScript, load a blank page, drop child views, then destroy. destroy() comes last because
     * WebView methods must not be called on a destroyed instance.
     */
    public void release() {
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
        this.stopLoading();
        // Passing true clears disk-cached files as well as memory.
        this.clearCache(true);
        this.getSettings().setJavaScriptEnabled(false);
        this.clearHistory();
        // Replaces the current page, so its content and scripts stop before destroy.
        this.loadUrl("about:blank");
        this.removeAllViews();
        this.destroy();
    }

    /**
     * The SDK 23 check is needed because getActionButton and the BUTTON_PRESS/RELEASE actions only
     * exist from API 23.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // 将鼠标主键的按下/抬起转换为触摸按下/抬起事件
        if (Build.VERSION.SDK_INT >= 23 && event.isFromSource(InputDevice.SOURCE_MOUSE) && (event
                .getActionButton() == MotionEvent.BUTTON_PRIMARY)) {

            // Stays null for any other mouse action with the primary button, and that event then
            // falls through to super.
            MotionEvent customEvent = null;
            // A left click arrives as ACTION_BUTTON_PRESS and then ACTION_BUTTON_RELEASE. These
            // become ACTION_DOWN and ACTION_UP with the same times, x, y and meta state, so the
            // page sees a tap.
            if (event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
                customEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                        MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
            }
            if (event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
                customEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                        MotionEvent.ACTION_UP, event.getX(), event.getY(), event.getMetaState());
            }

            if (customEvent != null) {
                // Returns onTouchEvent's result, so super never handles this mouse event.
                return onTouchEvent(customEvent);
            }
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * Provide {@link InputConnection} on demand
     */
    public abstract InputConnection getInputConnection();

    /**
     * With no listener, or when the listener returns false, the key goes on to the default pre-IME
     * handling.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A handled shortcut is consumed before the IME sees it.
        if (keyEventListener != null && keyEventListener.onKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }


    /**
     * Single-callback listener that subclasses receive through setGestureListener. The override at
     * the end adapts the bridge's listener into this one.
     */
    public interface GestureListener {

        void onGesture();
    }

    public abstract void setLocalWebViewClient(final WebViewClient webviewcLient);

    /**
     * Replaces any earlier listener; passing null turns shortcut handling off, since onKeyPreIme
     * checks for null.
     */
    public void setKeyEventListener(
            KeyEventListener keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    /**
     * Null until setKeyEventListener is called.
     */
    private KeyEventListener keyEventListener;

    /**
     * Gets each key before the IME; returns true when it handled the key.
     */
    public interface KeyEventListener {

        boolean onKeyEvent(int keyCode, KeyEvent event);
    }

    public abstract void setGestureListener(
            final GestureListener gestureListener);

    public interface ActionModeListener {

        void onActionModeStart(@NonNull ActionMode actionMode);
    }

    public abstract void setStartActionModeListener(ActionModeListener actionModeListener);

    public abstract NativeBridge getNativeBridge();

    /**
     * 调用 JS 端的 Bridge
     *
     * @param action 操作指令
     * @param data   数据
     * @param key    会通过webview设置的action目标值
     */
    public abstract void callBridgeWithResult(@Nullable final JsonObject data,
            final String action,
            final String key);

    /**
     * 调用 JS 端的 Bridge
     *
     * @param action 操作指令
     * @param data   数据
     * @param key    会通过webview设置的action目标值
     * @param errMsg 失败消息
     */
    public abstract void callBridgeWithCallback(@Nullable JsonObject data,
            String action,
            String key,
            String errMsg,
            ValueCallback<String> callback);

    @Override
    public void clearWebFocus() {
        // The bridge's clearWebFocus is served by reset().
        reset();
    }

    @Override
    public void attachActivityContext(Activity activity) {
        init(activity);
    }

    @Override
    public void execJSWithActionAndType(JsonObject params, String actionName, String type) {
        // The bridge's type argument fills this class's key parameter.
        callBridgeWithResult(params, actionName, type);
    }

    @Override
    public void execJSWithActionAndTypeWithCallback(JsonObject params, String actionName, String type,
            String requestId, ValueCallback<String> callback) {
        // requestId is passed in the errMsg position of callBridgeWithCallback.
        callBridgeWithCallback(params, actionName, type, requestId, callback);
    }

    @Override
    public void execJSWithAction(JsonObject params, String actionName) {
        callBridge(params, actionName);
    }

    @Override
    public void execJSWithAction(String actionName) {
        // The action-only variant sends null as the data.
        callBridge(null, actionName);
    }

    @Override
    public void addUserAgentItem(String userAgent) {
        // Passes the given string unchanged to loadUrl2.
        loadUrl2(userAgent);
    }

    @Override
    public void setGestureListener(@NonNull AbstractBridgeWebView.GestureListener gestureListener) {
        // The method reference builds this class's GestureListener so that onGesture calls the
        // given listener's onDoubleTap.
        setGestureListener((GestureListener) gestureListener::onDoubleTap);
    }

    @Override
    public void setStartActionModeListener(@NonNull StartActionModeListener startActionModeListener) {
        // onActionModeStart forwards the same ActionMode to the given listener's
        // onStartActionMode.
        setStartActionModeListener((ActionModeListener) startActionModeListener::onStartActionMode);
    }
}
