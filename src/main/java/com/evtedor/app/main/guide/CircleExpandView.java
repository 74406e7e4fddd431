/*
 * Draws a filled circle centered on a target rectangle, with an add icon at the rectangle's
 * top-left, and grows the circle in small timed steps. setTargetView stores the geometry and asks
 * for a redraw. onDraw draws and then posts expandRunnable 200 ms later, and expandStep raises
 * expandProgress and redraws until a cap is passed. Touches go to the static onTouch, which
 * reports a tap on the target, any other release, or a cancel to a GuideClickListener. Detaching
 * frees the icon and drops the pending runnable.
 */
package com.evtedor.app.main.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.evtedor.app.main.R;
import com.evtedor.app.util.LogUtil;

import androidx.core.content.ContextCompat;
import guide2.CircleExpandRunnable;

/**
 * 圆形扩散动画
 */
public class CircleExpandView extends View {

    private Paint paint;
    //目标view
    private RectF targetRect;
    //图标
    private Bitmap iconBitmap;
    /**
     * Growth counter in steps of 5; half of it, by integer division, is added to the base radius.
     */
    private int expandProgress = 0;
    //扩散中心
    private float centerX;
    private float centerY;
    /**
     * Half the target's width; the target's height does not affect the circle size.
     */
    private float radius;
    private GuideClickListener clickListener;
    private int guideColor;
    private float downX;
    private float downY;
    /**
     * System touch slop in pixels; a press that moves less than this on both axes counts as a tap.
     */
    private float touchSlop;
    private Runnable expandRunnable;

    public CircleExpandView(Context context) {
        super(context);
        expandRunnable = new CircleExpandRunnable(this, 0);
        init();
    }

    public CircleExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        expandRunnable = new CircleExpandRunnable(this, 2);
        init();
    }

    public CircleExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandRunnable = new CircleExpandRunnable(this, 1);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        guideColor = ContextCompat.getColor(getContext(), R.color.main_create_doc_new_guide_radius_color);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The listener is set on the view itself, so every touch event goes through the static
        // onTouch.
        setOnTouchListener((v, event) -> onTouch(this, v, event));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is recycled and cleared here, so onDraw decodes it again after reattach.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }
        iconBitmap = null;
        // Without this, a delayed step could still run after the view has left the window.
        removeCallbacks(expandRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no target nothing is drawn and no step is posted, so the growth starts only after
        // setTargetView.
        if (targetRect == null) {
            return;
        }
        if (iconBitmap == null) {
            iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_ic_add);
        }
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(guideColor);
        // Integer division floors the growth: at progress 5 the radius grows by 2, not 2.5, and at
        // progress 80 it grows by 40, so a 100 px wide target ends at a radius of 90.
        canvas.drawCircle(centerX, centerY, radius + expandProgress / 2, paint);
        // Resetting clears the fill color, so the icon is drawn with a default paint and is not
        // tinted.
        paint.reset();
        // The icon is drawn unscaled, anchored at the target's top-left corner.
        canvas.drawBitmap(iconBitmap, targetRect.left, targetRect.top, paint);

        //开始动画
        postDelayed(expandRunnable, 200);
    }

    /**
     * Each call adds 5 and redraws only while the counter is at most 80: after 16 calls it is 80
     * and still redraws, and on the 17th call it becomes 85 and stops. The counter keeps rising on
     * later calls, but no further redraw is asked for.
     */
    public static void expandStep(CircleExpandView view) {
        view.expandProgress += 5;
        if (view.expandProgress > 80) {
            return;
        }
        int i = LogUtil.noErrorCode;
        Log.d("CircleExpandView", "invalidate");
        view.invalidate();
    }

    public static boolean onTouch(CircleExpandView view, View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            //只监听down、up、cancel
            case MotionEvent.ACTION_DOWN: {
                view.downX = event.getX();
                view.downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                // Both axis distances must be under the slop and the release point must lie in the
                // target. For example, with a slop of 16 a press at (10,10) released at (20,20) is
                // a tap. A drag, a release outside the target, or having no target all count as an
                // outside click.
                if (Math.abs(upX - view.downX) < view.touchSlop && Math.abs(upY - view.downY) < view.touchSlop && view.targetRect != null &&
                        view.targetRect.contains(upX, upY)) {
                    if (view.clickListener != null) {
                        view.clickListener.onTargetClick();
                    }
                } else {
                    if (view.clickListener != null) {
                        view.clickListener.onOutsideClick();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (view.clickListener != null) {
                    view.clickListener.onCancel();
                }
                break;
            }
        }
        // Returning true for every event, moves included, keeps the gesture on this view so it
        // receives the matching up or cancel.
        return true;
    }

    /**
     * 设置点击事件监听器
     */
    public void setClickViewListener(GuideClickListener listener) {
        clickListener = listener;
    }

    public void setTargetView(RectF targetRect) {
        // Copying the rectangle means later changes to the caller's object do not move the target.
        this.targetRect = new RectF(targetRect);
        radius = targetRect.width() / 2;
        centerX = targetRect.left + radius;
        // For a rectangle at (100,200) to (180,260), the radius is 40 and the center is (140,230).
        centerY = targetRect.top + targetRect.height() / 2;
        invalidate();
    }

    /**
     * Callbacks from onTouch: a tap inside the target, any other release, and a cancelled gesture.
     */
    public interface GuideClickListener {
        void onTargetClick();

        void onOutsideClick();

        void onCancel();
    }
}
