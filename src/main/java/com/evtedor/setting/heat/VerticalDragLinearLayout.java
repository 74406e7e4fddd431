/*
 * Moves a chosen child view vertically when a drag starts over one of two configured regions, then
 * on release either reports a slide to a HeatMapDialogFragment or animates the child back. The
 * view ids and the maximum distance come from PullFrameLayout attributes in the constructor and
 * are resolved to views in onFinishInflate. onInterceptTouchEvent decides whether a move becomes a
 * drag and records which region started it; onTouchEvent applies damped movement and, on up or
 * cancel, picks the outcome and clears that record. Without a drag view both touch handlers fall
 * back to plain LinearLayout behavior.
 */
package com.evtedor.setting.heat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.heatmap.HeatMapDialogFragment;

import com.evtedor.setting.R;

/**
 * 包括三种滑动交互下的每种滑动的功能实现,以及滑动的控制处理
 * 1.解决滑动目标View是否在处理范围内
 * 2.滑动距离
 * 3.滑动距离判断
 * 4.随着滑动的事件分发
 * 5.滑动的事件XML 配置
 */
public class VerticalDragLinearLayout extends LinearLayout {

    private static final String TAG = "VDragLinearLayout";

    /**
     * In pixels, with 200 used as-is when the attribute is missing; release thresholds derive from
     * it: half for slide up or down, three times for dismiss.
     */
    private final float maxDragDistance; //拖拽的最大距离值
    /**
     * Shared by both handlers: set at ACTION_DOWN, moved at interception and after each damped
     * move.
     */
    private float lastTouchY;
    private float lastTouchX;

    /**
     * Scaled to the screen density by ViewConfiguration.
     */
    private final int touchSlop; //滑动的临界值

    /**
     * 滑动View,用于判断是否在滑动处理范围内
     */
    private View dragView;
    /**
     * Regions where a drag may start, hit-tested in window coordinates by isTouchInView.
     */
    private View dragUpView;
    private View dragDownView;
    /**
     * -1 when the attribute is absent; since -1 is View.NO_ID, findViewById then yields null and
     * that feature is off.
     */
    private final int dragViewId;
    private final int dragUpId;
    private final int dragDownId;

    //三种 滑动事件的监听
    private SlideUpEventListener slideUpListener;
    private SlideDownEventListener slideDownListener;
    private SlideDismissEventListener slideDismissListener;

    //记录当前的处于滑动的值
    private int dragPosition = 0;
    /**
     * Together with dragPosition (0 none, 1 started in the up region, 2 in the down region), this
     * is true only while an intercepted drag is active and gates the release logic.
     */
    private boolean isDragging;

    public VerticalDragLinearLayout(Context context) {
        this(context, null);
    }

    public VerticalDragLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDragLinearLayout(Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();

        // Attributes come from the PullFrameLayout styleable; the array is recycled once the four
        // values are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PullFrameLayout);
        dragViewId = ta.getResourceId(R.styleable.PullFrameLayout_drag_id, -1);
        dragDownId = ta.getResourceId(R.styleable.PullFrameLayout_drag_down, -1);
        dragUpId = ta.getResourceId(R.styleable.PullFrameLayout_drag_up, -1);
        // 默认值设置
        maxDragDistance =
                ta.getDimension(R.styleable.PullFrameLayout_drag_max_distance, 200);
        ta.recycle();
    }


    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups wait until the children are inflated and search only this layout's own view
        // tree.
        dragView = findViewById(dragViewId);
        dragUpView = findViewById(dragUpId);
        dragDownView = findViewById(dragDownId);
    }

    /**
     * 是否拦截子View的移动事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Log.d(TAG, "onInterceptTouchEvent:" + MotionEvent.actionToString(event.getAction()));
        if (dragView == null) return super.onInterceptTouchEvent(event);

        final int action = event.getAction();
        switch (action) {
            // The down point is the reference that later moves are measured against until a drag
            // is intercepted.
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = event.getY();
                lastTouchX = event.getX();
                break;
            }
            //拦截event
            case MotionEvent.ACTION_MOVE: {
                final float currentTouchY = event.getY();
                final float diffY = currentTouchY - lastTouchY;
                final float currentTouchX = event.getX();
                final float diffX = currentTouchX - lastTouchX;
                // The last position is kept at the ACTION_DOWN point until the drag is
                // intercepted, so slow moves accumulate towards the touch slop.

                Log.d(TAG,
                        "onInterceptActionMove diffY:" + diffY + " diffX:" + diffX + " mTouchSlop:"
                                + touchSlop);
                boolean shouldMove = false;
                //判断当前开始滑动范围【基于该View的滑动】当前处于哪一部分是在有限的滑动范围值中
                if (isTouchInView(dragUpView, event) && Math.abs(diffY) > touchSlop
                        && Math.abs(diffY) > Math.abs(diffX)) {
                    dragPosition = 1;
                    shouldMove = true;
                } else if (isTouchInView(dragDownView, event) && diffY > 0
                        && Math.abs(diffY) > touchSlop && Math.abs(diffY) > Math.abs(diffX)) {
                    dragPosition = 2;
                    shouldMove = true;
                }
                // Follows each intercept decision, so a move that is not intercepted clears it.
                isDragging = shouldMove;
                // Resetting the reference here makes onTouchEvent's first move measure from this
                // point, with no jump by the slop distance.
                if (shouldMove) {
                    lastTouchX = currentTouchX;
                    lastTouchY = currentTouchY;
                }
                Log.d(TAG, "onInterceptTouchEvent isMove:" + shouldMove);
                // Returning true routes the rest of the gesture to onTouchEvent, and the child
                // that had it receives ACTION_CANCEL.
                return shouldMove;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent:" + MotionEvent.actionToString(event.getAction()));
        if (dragView == null) return super.onTouchEvent(event);
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final float currentY = event.getY();
                //阻尼系数 值最好小一点
                final float diffY = (currentY - lastTouchY) / 3;

                // Updated on every move, so each step adds only the newly travelled distance.
                lastTouchY = currentY;

                // Up-region drags are clamped only from below, at -maxDragDistance, so downward
                // travel is unbounded, which the dismiss check uses. Example with max 200 and a 45
                // px finger move: the step is 15, so translation -195 becomes -210 and is clamped
                // to -200.
                if (dragPosition == 1 && Math.abs(diffY) > 0) {
                    float changeDistance = dragView.getTranslationY() + diffY;
                    if (changeDistance < -maxDragDistance) {
                        changeDistance = -maxDragDistance;
                    }
                    dragView.setTranslationY(changeDistance);
                    isDragging = true;
                } else if (dragPosition == 2 && Math.abs(diffY) > 0) {
                    float changeDistance = dragView.getTranslationY() + diffY;
                    if (changeDistance > maxDragDistance) {
                        changeDistance = maxDragDistance;
                    }
                    if (changeDistance < 0) {
                        changeDistance = 0;
                    }
                    dragView.setTranslationY(changeDistance);
                    isDragging = true;
                } else {
                    // With no active region or a zero step, the move gets default handling.
                    return super.onTouchEvent(event);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                float currentY = dragView.getTranslationY();
                Log.d(TAG, "onActionUp translationY:" + currentY + " mDragPosition:" + dragPosition
                        + " mDragMaxDistance:" + maxDragDistance);
                // Without an intercepted drag the translation is left as it is.
                if (isDragging) {
                    if (dragPosition == 1) {
                        float absY = Math.abs(currentY);
                        // Example with max 200: a release at -120 passes -100 and reports slide
                        // up, a release at 650 passes 600 and reports dismiss, and a release at 50
                        // animates back; a missing listener also animates back.
                        if ((currentY < 0) && (absY > (maxDragDistance / 2))
                                && slideUpListener != null) {
                            // The listener must be a HeatSlideListener, since it is cast to reach
                            // the fragment; after a reported slide the translation is not reset
                            // here.
                            HeatMapDialogFragment.onSlideUpEvent(((HeatSlideListener) slideUpListener).target);
                        } else if ((currentY > 0) && (absY > (maxDragDistance * 3))
                                && slideDismissListener != null) {
                            HeatMapDialogFragment.onSlideDismissEvent(((HeatSlideListener) slideDismissListener).target);
                        } else {
                            animateReset(true);
                        }


                    } else if (dragPosition == 2) {
                        // Down drags are clamped to 0..max, so this fires only for releases above
                        // max/2 up to max, such as 101 to 200 with max 200.
                        if (Math.abs(currentY) > (maxDragDistance / 2)
                                && slideDownListener != null) {
                            HeatMapDialogFragment.onSlideDownEvent(((HeatSlideListener) slideDownListener).target);
                        } else {
                            animateReset(true);
                        }
                    } else {
                        animateReset(true);
                    }
                    isDragging = false;
                }
                // Cleared on every up or cancel, so the next gesture must be intercepted again
                // before the view moves.
                dragPosition = 0;
                break;
            }
        }

        // Up and cancel still reach LinearLayout's default handling after the custom logic.
        return super.onTouchEvent(event);
    }

    /**
     * Animates the drag view back to translation 0 only when consumed is true; every caller in
     * this class passes true.
     */
    private void animateReset(boolean consumed) {
        if (consumed) {
            dragView.animate().translationY(0f).start();
        }
    }

    /**
     * 设置滑动到消失事件监听
     */
    public void setSlideDismissEventListener(SlideDismissEventListener listener) {
        // One listener per kind is kept, so a later call replaces the earlier one.
        slideDismissListener = listener;
    }

    /**
     * 设置滑动到底部事件监听
     */
    public void setSlideDownEventListener(SlideDownEventListener listener) {
        slideDownListener = listener;
    }

    /**
     * 设置滑动到顶部事件监听
     */
    public void setSlideUpEventListener(SlideUpEventListener listener) {
        slideUpListener = listener;
    }

    /**
     * 三种交互实现定义,作为回调使用,暂不需要具体的处理
     */
    public interface SlideDismissEventListener {
    }

    /**
     * Marker types only: the layout never calls into them and casts the listener to
     * HeatSlideListener instead.
     */
    public interface SlideDownEventListener {
    }

    public interface SlideUpEventListener {
    }

    /**
     * Compares window coordinates of the target with the event's coordinates, which are local to
     * this layout and are converted to window coordinates first.
     */
    public boolean isTouchInView(View targetView, MotionEvent ev) {
        //首先判断，如果当前View如果为空，则表明没有处理滑动范围
        if (targetView == null) {
            return false;
        }
        //获取当前需要处理的 view 所在窗口的位置坐标
        int[] location = new int[]{0, 0};
        targetView.getLocationInWindow(location);
        //提供 左，上,右，下的坐标体系
        int left = location[0];
        int top = location[1];
        int right = left + targetView.getWidth();
        int bottom = top + targetView.getHeight();
        int[] selfLocation = new int[]{0, 0};
        getLocationInWindow(selfLocation);
        float x = ev.getX() + selfLocation[0];
        float y = ev.getY() + selfLocation[1];
        // Rect.contains excludes the right and bottom edges, and the float coordinates are
        // truncated first; for a target spanning x 0 to 100, x 99.9 hits and x 100.0 misses.
        return new Rect(left, top, right, bottom).contains((int) x, (int) y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only logs; dispatch itself is unchanged.
        Log.d(TAG, "dispatchTouchEvent:" + MotionEvent.actionToString(ev.getAction()));
        return super.dispatchTouchEvent(ev);
    }
}
