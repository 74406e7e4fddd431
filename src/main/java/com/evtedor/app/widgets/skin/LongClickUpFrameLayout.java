/*
 * Reports three gestures on this layout to one listener: a tap, a long press, and the lifting of
 * the finger after a long press. The view registers itself as its own touch, long-click and click
 * listener when a listener is set. A flag set in the long-click callback and cleared when the
 * touch ends connects the long press to its release.
 */
package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 支持点击 长按 松开手指的事件监听
 *
 */
public class LongClickUpFrameLayout extends FrameLayout implements View.OnTouchListener,
        View.OnLongClickListener, View.OnClickListener {

    public interface LongClickUpListener {

        /**
         * 点击
         */
        void onClicked(View view);

        /**
         * 长按
         */
        void onLongClicked(View view);

        /**
         * 长按后松手
         */
        void onLongClickReleased(View view);
    }

    /**
     * True from a handled long press until the following up or cancel event.
     */
    private boolean longClickTriggered;
    private LongClickUpListener listener;

    public LongClickUpFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public LongClickUpFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LongClickUpFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            listener.onClicked(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The long press is consumed only when a listener exists. Returning true keeps the
        // framework from also performing a click after the long press.
        if (null != listener) {
            longClickTriggered = true;
            listener.onLongClicked(v);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_UP and ACTION_CANCEL both end the gesture, so the flag is cleared either way.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A tap without a long press reaches neither this callback nor a release report, only
            // onClick.
            if (null != listener) {
                if (longClickTriggered) {
                    listener.onLongClickReleased(v);
                }
            }
            longClickTriggered = false;
        }
        // Hands the event to the view's own touch handling, which is what detects clicks and long
        // presses and calls the callbacks above.
        return super.onTouchEvent(event);
    }

    public void setListener(LongClickUpListener l) {
        // Registration happens on every call, and passing null leaves the callbacks registered,
        // but they then do nothing.
        setOnTouchListener(this);
        setOnLongClickListener(this);
        setOnClickListener(this);
        this.listener = l;
    }

}
