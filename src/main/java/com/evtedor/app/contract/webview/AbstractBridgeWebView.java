/*
 * A WebView base class for pages that exchange messages with JavaScript. Subclasses supply the
 * bridge, the message-sending methods, client delegates and listeners, while this class handles
 * mouse input, key interception and teardown. Primary mouse button press and release are replayed
 * as touch down and up. Keys reach an optional listener before the input method. destroyWebView
 * detaches the view, stops and clears it, then calls destroy, which sets the flag that isDestroyed
 * reports.
 */
package com.evtedor.app.contract.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputConnection;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 与js交互的webView
 *
 */

public abstract class AbstractBridgeWebView extends WebView {

    /**
     * Optional; when null, onKeyPreIme passes every key straight to WebView.
     */
    private KeyEventListener mKeyEventListener;

    /**
     * Starts false and is only ever set to true, so a destroyed view stays marked.
     */
    private AtomicBoolean mIsDestroyed = new AtomicBoolean(false);

    public AbstractBridgeWebView(Context context) {
        super(context);
    }

    public AbstractBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbstractBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置键盘事件监听
     */
    public void setKeyEventListener(KeyEventListener keyEventListener) {
        mKeyEventListener = keyEventListener;
    }

    public abstract InputConnection getInputConnection();

    public abstract void clearWebFocus();

    public abstract void attachActivityContext(Activity activity);

    public abstract void addWebViewClientDelegate(WebViewClient delegate);

    public abstract void addWebViewClientDelegate(WebViewClient delegate, int index);

    public abstract void removeWebViewClientDelegate(WebViewClient delegate);

    public abstract NativeBridge getNativeBridge();

    /**
     * 与js通信，需要调用的方法
     *
     * @param actionName 方法名称
     * @param msg        如果该函数的数据类型是Object,需要其类名名称的简写，这是约定写法
     * @param params     发送给js的参数
     */
    abstract public void execJSWithActionAndType(final JsonObject params, String actionName, String msg);

    // 发送给js的参数中，有回调的方法
    abstract public void execJSWithActionAndTypeWithCallback(final JsonObject params, String actionName, final String callbackId, final String msg, ValueCallback<String> callback);

    /**
     * Shorter forms without a type string; the single-argument one also sends no params.
     */
    abstract public void execJSWithAction(JsonObject params, String actionName);

    abstract public void execJSWithAction(String actionName);

    public abstract void addUserAgentItem(String userAgent);

    /**
     * 监听屏幕的手势变化，
     */
    public abstract void setGestureListener(@NonNull GestureListener gestureListener);

    /**
     * 主动调起系统复制工具需要通过webview startActionMode
     */
    public abstract void setStartActionModeListener(@NonNull StartActionModeListener startActionModeListener);

    // 鼠标主键的按下/抬起转换为触摸事件
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Only mouse events on API 23 and above are translated, since getActionButton needs that
        // level; all other generic motion goes to WebView unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && event.isFromSource(InputDevice.SOURCE_MOUSE)) {
            if (event.getActionButton() == MotionEvent.BUTTON_PRIMARY) {
                MotionEvent motionEvent = null;
                // A button press is replayed as ACTION_DOWN at the same position.
                if (event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
                    motionEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
                }
                // A button release is replayed as ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
                    motionEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_UP, event.getX(), event.getY(), event.getMetaState());
                }
                // Actions other than button press or release leave motionEvent null and fall
                // through to WebView; for a translated event, the onTouchEvent result is returned.
                if (motionEvent != null) {
                    return this.onTouchEvent(motionEvent);
                }
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A listener that returns true consumes the key before the input method sees it; otherwise
        // normal handling continues.
        if (mKeyEventListener != null && mKeyEventListener.onKeyPressed(keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void destroy() {
        // The flag is set only after WebView's own destroy returns, so isDestroyed stays false
        // while destruction is running.
        super.destroy();
        mIsDestroyed.set(true);
    }

    public void destroyWebView() {
        // The view is taken out of its parent before its state is torn down; the cast requires
        // that parent to be a ViewGroup.
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        stopLoading();
        clearCache(true);
        // JavaScript is switched off before about:blank loads, so the blank page is loaded with
        // scripting disabled.
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        loadUrl("about:blank");
        removeAllViews();
        // Runs last because WebView methods are not to be called after destroy; it also marks this
        // instance as destroyed.
        destroy();
    }

    /**
     * Lets callers check for a torn-down view before using it.
     */
    public boolean isDestroyed() {
        return mIsDestroyed.get();
    }

    /**
     * 键盘事件的监听，
     */
    public interface KeyEventListener {
        /**
         * @param keyCode 监听的键盘code
         * @param event   键盘事件
         * @return 是否拦截
         */
        boolean onKeyPressed(int keyCode, KeyEvent event);
    }

    public interface GestureListener {
        /**
         * 双击监听
         */
        void onDoubleTap();
    }

    public interface StartActionModeListener {
        /**
         * 主动唤起复制功能条
         */
        void onStartActionMode(ActionMode mode);
    }
}
