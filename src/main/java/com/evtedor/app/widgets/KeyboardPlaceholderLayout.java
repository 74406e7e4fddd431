/*
 * A FrameLayout whose height follows the visible soft-keyboard height reported by
 * KeyboardHeightProvider, and which collapses to GONE at zero. It subscribes as an observer while
 * attached to a window and unsubscribes on detach. updatePlaceholder switches it to a manual
 * height that keyboard callbacks no longer overwrite. restoreHeight goes back to the height
 * captured at that switch and resumes following the keyboard.
 */
package com.evtedor.app.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;

public class KeyboardPlaceholderLayout extends FrameLayout implements KeyboardHeightObserver {

    /**
     * The hex identity hash lets log lines from separate instances be told apart.
     */
    private final String logTag = "KeyboardPlaceholder#" + Integer.toHexString(hashCode());

    /**
     * Height captured when leaving auto mode; restoreHeight reapplies it.
     */
    private int savedHeight;
    /**
     * 高度是自动跟随键盘还是手动设置的
     */
    private boolean autoHeight = true;

    public KeyboardPlaceholderLayout(Context context) {
        super(context);
    }

    public KeyboardPlaceholderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardPlaceholderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requests layout only when the height actually changes. Assumes layout params are already
     * set, since unlike getCurrentHeight it does not check them for null.
     */
    private void applyHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params.height != height) {
            params.height = height;
            requestLayout();
        }

        int visibility = height > 0 ? View.VISIBLE : View.GONE;
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }

    /**
     * A GONE view counts as 0 even if params.height still holds an old value, so a later restore
     * brings back the collapsed state.
     */
    private int getCurrentHeight() {
        if (getVisibility() == GONE) {
            return 0;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null ? params.height : 0;
    }

    /**
     * 根据 visible 和 height 设置当前高度
     */
    public void updatePlaceholder(boolean visible, int height) {
        // Captured only when leaving auto mode, so a second update keeps the height saved by the
        // first.
        if (autoHeight) {
            savedHeight = getCurrentHeight();
        }
        // Switching to manual mode stops keyboard callbacks from overwriting the height set
        // here.
        autoHeight = false;
        if (visible) {
            applyHeight(height);
        } else {
            applyHeight(0);
        }
    }

    /**
     * 将高度设置恢复成手动设置之前的
     */
    public void restoreHeight() {
        // Does nothing while already in auto mode, so a repeated call cannot reapply a stale
        // savedHeight.
        if (!autoHeight) {
            autoHeight = true;
            applyHeight(savedHeight);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        Log.d(logTag, "onAttachedToWindow");
        // The cast requires the view's context to be an Activity. The current keyboard height is
        // applied at once so the view is sized before any callback arrives.
        KeyboardHeightProvider provider = KeyboardHeightProvider.Companion.getInstance((Activity) getContext());
        provider.addKeyboardHeightObserver(this);
        applyHeight(provider.getVisibleKeyboardHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        Log.d(logTag, "onDetachedFromWindow");
        KeyboardHeightProvider.Companion.getInstance((Activity) getContext()).removeKeyboardHeightObserver(this);
    }

    /**
     * Whatever height the caller or the inflated XML supplied is replaced by the current keyboard
     * height.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (!isInEditMode()) {// AS 预览时不能使用此方法
            params.height = KeyboardHeightProvider.Companion.getInstance((Activity) getContext()).getVisibleKeyboardHeight();
        }
        super.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHeightChanged(@NotNull KeyboardHeightProvider provider, int height, int orientation) {
        Log.d(logTag, "onKeyboardHeightChanged:" + height);
        if (autoHeight) {
            applyHeight(height);
        }
    }

}
