/*
 * A frame layout that, once given a TouchSwipeListener, acts as its own touch and long-click
 * listener and turns each gesture into listener callbacks. The pointViewSelected flag remembers
 * the latest move report. On the up event, the gesture resolves into a single click, a point-view
 * click or a cancel, and the flag is reset. Visibility changes go to an optional second listener.
 */
package com.evtedor.app.editor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * Routes its own touches and long clicks to a TouchSwipeListener, tracking whether the finger
 * has slid above the top edge.
 */
public class TouchSwipeFrameLayout extends FrameLayout implements View.OnTouchListener,
        View.OnLongClickListener {

    private TouchSwipeListener      touchSwipeListener;
    /**
     * True after the latest move at or above the top edge. It is read on ACTION_UP and cleared at
     * the end of every up, cancel or other non-move action.
     */
    private boolean                 pointViewSelected = false;
    private VisibilityChangeListener visibilityListener;

    public TouchSwipeFrameLayout(@NonNull final Context context) {
        this(context, null);
    }

    public TouchSwipeFrameLayout(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs
    ) {
        this(context, attrs, -1);
    }

    public TouchSwipeFrameLayout(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onLongClick(final View v) {
        Log.d("TouchSwipeFrameLayout", "onLongClick");
        if (touchSwipeListener != null) {
            touchSwipeListener.onLongClick(this);
            // The long click is consumed only when a listener exists; otherwise default long-click
            // handling proceeds.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (touchSwipeListener == null) {
            // Without a listener, the view's own touch handling runs. Its result decides
            // consumption, and when it returns true, dispatch does not call onTouchEvent a second
            // time.
            return super.onTouchEvent(event);
        }
        // getAction is compared without masking. Pointer actions, such as a second finger going
        // down, therefore land in default and report onCancel.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("TouchSwipeFrameLayout", "ACTION_DOWN:");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("TouchSwipeFrameLayout", "ACTION_MOVE:");
                int y = (int) event.getY();
                // Coordinates are relative to this view. A move to y of -20 selects the point view
                // and a move to y of 15 unselects it; every move event fires one of the two.
                if (y <= 0) {
                    Log.d("TouchSwipeFrameLayout", "onPointViewSelected y:" + y);
                    pointViewSelected = true;
                    touchSwipeListener.onPointViewSelected(this);
                    break;
                }
                Log.d("TouchSwipeFrameLayout", "onPointViewUnSelected");
                pointViewSelected = false;
                touchSwipeListener.onPointViewUnSelected(this);
                break;
            case MotionEvent.ACTION_UP:
                Log.d("TouchSwipeFrameLayout", "ACTION_UP:");
                float x = event.getX();
                float upY = event.getY();
                // Bounds are inclusive. In a 200 by 100 view, an up at (50, 100) is a click, while
                // one at (50, -10) falls through to the point-view check.
                boolean isClick = x >= 0 && x <= getWidth() && upY >= 0
                        && upY <= getHeight();
                if (isClick) {
                    Log.d("TouchSwipeFrameLayout", "onSingleClick:");
                    if (touchSwipeListener != null) {
                        touchSwipeListener.onSingleClick(this);
                    }
                    pointViewSelected = false;
                    return super.onTouchEvent(event);
                }
                if (pointViewSelected) {
                    Log.d("TouchSwipeFrameLayout", "onPointViewClicked:");
                    if (touchSwipeListener != null) {
                        touchSwipeListener.onPointViewClicked(this);
                    }
                } else {
                    Log.d("TouchSwipeFrameLayout", "onCancel:");
                    if (touchSwipeListener != null) {
                        touchSwipeListener.onCancel(this);
                    }
                }
                pointViewSelected = false;
                break;
            // Also covers ACTION_CANCEL, so an interrupted gesture reports onCancel and clears the
            // selection.
            default:
                Log.d("TouchSwipeFrameLayout", "default:cancel");
                if (touchSwipeListener != null) {
                    touchSwipeListener.onCancel(this);
                }
                pointViewSelected = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnVisibilityChangeListener(
            @Nullable final VisibilityChangeListener visibilityListener
    ) {
        this.visibilityListener = visibilityListener;
    }

    public void setTouchSwipeListener(@Nullable final TouchSwipeListener listener) {
        setOnTouchListener(this);
        // Registering itself also makes the view long-clickable, so the layout's own touch
        // handling returns true and keeps receiving the gesture. Passing null later leaves both
        // registrations in place.
        setOnLongClickListener(this);
        touchSwipeListener = listener;
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
    }

    public interface TouchSwipeListener {

        void onLongClick(View view);

        void onPointViewSelected(View view);

        void onPointViewUnSelected(View view);

        void onSingleClick(View view);

        void onPointViewClicked(View view);

        void onCancel(View view);
    }

    public interface VisibilityChangeListener {

        void onVisibilityChanged(int visibility);
    }
}
