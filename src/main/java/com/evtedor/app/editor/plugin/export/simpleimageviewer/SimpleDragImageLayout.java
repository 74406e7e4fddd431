/*
 * Shows one image file full-screen in a SubsamplingScaleImageView and lets the user drag it down
 * to close. loadImage queues a progress spinner for 300 ms later and replaces any earlier image
 * view; the image's ready event removes the spinner or cancels it before it appears. Touches go
 * through a ViewDragHelper whose callback captures only the current image view. While the view
 * moves below its laid-out position, the callback shrinks it and reports a drag level to the
 * DragListener; on release it either asks to close or slides the view back. Taps on the image
 * reach the listener stored through the overridden setOnClickListener.
 */
package com.evtedor.app.editor.plugin.export.simpleimageviewer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class SimpleDragImageLayout extends FrameLayout {

    private static final String TAG = "editor->DragImageLayout";

    private ViewDragHelper mViewDragHelper;

    private View targetView;
    /**
     * Top-left of the image view at the last layout; the drag level and the snap-back target are
     * both measured from this point.
     */
    private Point originPoint = new Point();
    private OnClickListener mOnClickListener;

    private DragListener listener;

    // set once the drag has moved past a fifth of the height
    private boolean callEvent = false;

    private String mFilePath;

    private ImageView mErrorView;
    private ProgressBar mProgressView;

    /**
     * Creates and adds the spinner only when it runs, so a load that is ready within the 300 ms
     * delay never shows it.
     */
    private Runnable mShowProgressRunnable;

    public SimpleDragImageLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SimpleDragImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleDragImageLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public View getTargetView() {
        return targetView;
    }

    private void init(Context context) {
        mShowProgressRunnable = () -> {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            mProgressView = new ProgressBar(context);
            mProgressView.setLayoutParams(lp);
            mProgressView.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
            addView(mProgressView);
        };
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mErrorView = new ImageView(context);
        mErrorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mErrorView.setLayoutParams(lp);

        // Sensitivity 1.0 keeps ViewDragHelper's normal touch slop; the callback decides which
        // child can be dragged and how a release ends.
        mViewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragCallback());
    }

    /**
     * showLoading runs first so the delayed spinner is already queued when onReady cancels it.
     */
    public void loadImage(String picUrl) {
        showLoading();
        showImageFile(picUrl);
    }

    private void showImageFile(String picUrl) {
        mFilePath = picUrl;
        // The old view is recycled before it is removed so its decoded bitmaps are freed instead
        // of staying alive until garbage collection.
        if (targetView != null) {
            if (targetView instanceof SubsamplingScaleImageView) {
                ((SubsamplingScaleImageView) targetView).recycle();
            }
            removeView(targetView);
        }
        // A new view is created for every load, so targetView always refers to the latest image,
        // and tryCaptureView and onLayout follow it.
        targetView = new SubsamplingScaleImageView(getContext());
        addView(targetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ((SubsamplingScaleImageView) targetView).setImage(ImageSource.uri(mFilePath));
        ((SubsamplingScaleImageView) targetView).setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            // Fires once the image can be displayed, ending the loading state started in
            // loadImage.
            @Override
            public void onReady() {
                super.onReady();
                hideLoading();
            }
        });
        // The stored listener is read at tap time, so a listener set after loadImage still
        // receives taps.
        targetView.setOnClickListener((v) -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
    }

    private void showLoading() {
        postDelayed(mShowProgressRunnable, 300);
    }

    /**
     * Removing the callback covers the case where the image was ready before the 300 ms delay
     * ended, so the spinner is not added afterwards.
     */
    private void hideLoading() {
        removeView(mProgressView);
        removeCallbacks(mShowProgressRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take over the gesture from the image view once a drag passes the touch
        // slop.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        // Returning true keeps the move and up events of the gesture coming to this layout so the
        // helper can follow the drag and its release.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the snap-back animation started by settleCapturedViewAt and redraws each frame
        // until the view is back at originPoint.
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Records the view's laid-out position as the drag origin, before any drag offsets are
        // applied.
        if (targetView != null) {
            originPoint.x = targetView.getLeft();
            originPoint.y = targetView.getTop();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending spinner and frees the image bitmaps when the layout leaves the window.
        removeCallbacks(mShowProgressRunnable);
        View view = getTargetView();
        if (view instanceof SubsamplingScaleImageView) {
            ((SubsamplingScaleImageView) view).recycle();
        }
    }

    public void setDragListener(DragListener dragListener) {
        listener = dragListener;
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the current image view can be dragged; the spinner and other children are
            // ignored.
            return child == targetView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets ViewDragHelper count movement on this axis when checking touch
            // slop, so it can capture the view even though the image view handles touches itself.
            return 1;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return 1;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (releasedChild == targetView) {
                // Closes when the drag passed the one-fifth mark or on a downward fling faster
                // than 8000 px/s, for example a quick 9000 px/s flick that only moved 100 px;
                // otherwise the view slides back.
                if (callEvent || yvel > 8000) {
                    if (listener != null) {
                        post(() -> listener.onDragToClose());
                    }
                    // Reset so the next drag does not start with the close flag already set.
                    callEvent = false;
                } else {
                    mViewDragHelper.settleCapturedViewAt(originPoint.x, originPoint.y);
                    invalidate();
                }
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx,
                int dy) {
            // Only positions at or below the origin update scale, level and flag; dragging upward
            // keeps the values from the last downward position.
            if (top >= originPoint.y) {
                // Level is the share of the space below the origin covered so far: origin y 0,
                // height 2000 and top 500 give 0.25, so the view scales to 0.75 and the close flag
                // is set because 500 is more than 2000/5 = 400.
                float level = (float) (top - originPoint.y)
                        / (float) (getMeasuredHeight() - originPoint.y);
                if (listener != null) {
                    listener.onDragLevel(level);
                }
                if (targetView != null) {
                    targetView.setScaleX(1 - level);
                    targetView.setScaleY(1 - level);
                }
                if (top - originPoint.y > getMeasuredHeight() / 5) {
                    callEvent = true;
                } else {
                    callEvent = false;
                }
            }
        }

        /**
         * Returns the proposed position unchanged, so the view follows the finger freely in both
         * directions.
         */
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return left;
        }
    }

    public interface DragListener {

        void onDragToClose();

        void onDragLevel(float level);
    }
}
