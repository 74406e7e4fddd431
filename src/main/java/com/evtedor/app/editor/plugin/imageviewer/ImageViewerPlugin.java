/*
 * One page of the image viewer: a FrameLayout that loads an image, shows a spinner only if loading
 * takes longer than 300 ms, shows an error image on failure and otherwise hosts the image as a
 * Glide-driven ImageView for GIFs or a SubsamplingScaleImageView for other types. A ViewDragHelper
 * lets the user drag the image; moving it below its laid-out position shrinks it and fades the
 * manager's background. Releasing it far enough down or with a fast downward fling exits the
 * viewer, otherwise it settles back. The static helpers take the page explicitly and are called
 * from the listener classes.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evtedor.app.editor.R;

/**
 * 预览大图界面的下拉关闭界面 FrameLayout
 * 包裹了一层
 */
public class ImageViewerPlugin extends FrameLayout {

    /**
     * Top-left of the content view after the last layout; drag progress and the settle-back target
     * are measured from it.
     */
    private Point origin = new Point();
    /**
     * Set while the drag is more than a fifth of the height below origin, and read on release.
     */
    private boolean dismissing = false;
    DragListener dragListener;
    private ProgressBar progressBar;
    private ImageView errorView;
    private String filePath;
    private androidx.customview.widget.ViewDragHelper dragHelper;
    /**
     * Holds the listener given to setOnClickListener instead of registering it with the frame;
     * dispatchClick invokes it.
     */
    @Nullable
    private View.OnClickListener clickListener;
    private View contentView;
    /**
     * Posted by loadImage with a 300 ms delay; hideLoading and showError remove it, so the spinner
     * only appears for slow loads.
     */
    private Runnable timeoutRunnable;

    /**
     * Has no methods; code that uses it casts it to ManagerCallback to reach the manager.
     */
    public interface DragListener { }

    /**
     * Load callback that carries the page the image is loaded into.
     */
    class LoadCallbackImpl implements ImageLoader.LoadCallback {
        final ImageViewerPlugin outer = ImageViewerPlugin.this;
    }

    public ImageViewerPlugin(Context context) {
        super(context);
        init(context);
    }

    public ImageViewerPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageViewerPlugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        timeoutRunnable = () -> showLoading(this, context);
        ViewGroup.LayoutParams pbParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) pbParams).gravity = Gravity.CENTER;

        errorView = new ImageView(context);
        errorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        errorView.setLayoutParams(pbParams);

        dragHelper = androidx.customview.widget.ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /**
     * Drives the settle-back started by settleCapturedViewAt in onViewReleased, one frame at a
     * time.
     */
    @Override
    public void computeScroll() {
        // Keeps requesting frames for as long as dragHelper.continueSettling(true) returns true.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    class DragCallback extends androidx.customview.widget.ViewDragHelper.Callback {

        final ImageViewerPlugin plugin = ImageViewerPlugin.this;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView;
        }

        /**
         * Neither axis is clamped, so the image follows the finger freely, sideways and upward
         * included.
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Dragging above origin moves the image but leaves its scale and the background alpha
            // unchanged.
            if (top < origin.y) {
                return;
            }
            // Progress is the share of the distance from origin to the bottom: with height 2000
            // and origin 0, top 400 gives 0.2, so scale and background alpha become 0.8.
            float percent = ((float) (top - origin.y)) / (getMeasuredHeight() - origin.y);
            if (dragListener != null) {
                ((ManagerCallback) dragListener).manager.setBackgroundAlpha(1.0f - percent);
            }
            if (contentView != null) {
                contentView.setScaleX(1.0f - percent);
                contentView.setScaleY(1.0f - percent);
            }
            // Integer fifth of the height: at height 2000, top 400 is not past it but 401 is.
            if (top - origin.y > getMeasuredHeight() / 5) {
                dismissing = true;
            } else {
                dismissing = false;
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (releasedChild != contentView) {
                return;
            }
            // yvel is in pixels per second, so a downward fling above 8000 dismisses even below
            // the threshold. The exit is posted to run after the current touch handling; with no
            // drag listener the image stays where it was released.
            if (dismissing || yvel > 8000) {
                if (dragListener != null) {
                    post(new ResetRunnable(this));
                }
                dismissing = false;
            } else {
                dragHelper.settleCapturedViewAt(origin.x, origin.y);
                invalidate();
            }
        }

        /**
         * Non-zero drag ranges let ViewDragHelper intercept a drag that starts over a child that
         * handles clicks itself.
         */
        @Override
        public int getViewHorizontalDragRange(View child) {
            return 1;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Frees the subsampling view's decoded tiles when the page leaves the window, e.g. when the
     * pager destroys it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        View contentView = getTargetView();
        if (contentView instanceof SubsamplingScaleImageView) {
            ((SubsamplingScaleImageView) contentView).recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null) {
            origin.x = contentView.getLeft();
            origin.y = contentView.getTop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public View getTargetView() {
        return contentView;
    }

    public void loadImage(ImageLoader imageLoader, String remoteUrl, String fileId) {
        // Schedules the delayed spinner before starting the load; the loader must be a
        // GlideImageLoader or the cast below throws ClassCastException.
        postDelayed(timeoutRunnable, 300);
        ((GlideImageLoader) imageLoader).load(this, remoteUrl, fileId, new LoadCallbackImpl());
    }

    public static void showLoading(ImageViewerPlugin imageViewerPlugin, Context context) {
        ViewGroup.LayoutParams pbParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) pbParams).gravity = Gravity.CENTER;
        // A new ProgressBar is created on each call and kept in progressBar so hideLoading and
        // showError can remove it.
        imageViewerPlugin.progressBar = new ProgressBar(context);
        imageViewerPlugin.progressBar.setLayoutParams(pbParams);
        imageViewerPlugin.progressBar.setIndeterminateTintList(ColorStateList.valueOf(0xFFFFFFFF));
        imageViewerPlugin.addView(imageViewerPlugin.progressBar);
    }

    public static void dispatchClick(ImageViewerPlugin imageViewerPlugin, View view) {
        if (imageViewerPlugin.clickListener != null) {
            imageViewerPlugin.clickListener.onClick(view);
        }
    }

    static void showImage(ImageViewerPlugin imageViewerPlugin, ImageLoader.LoadResult imageResult) {
        // The absolute path is what getFilePath returns and what the subsampling view decodes
        // from.
        imageViewerPlugin.filePath = imageResult.file.getAbsolutePath();
        // A previous content view is recycled if needed and removed, so only one image view is
        // hosted at a time.
        if (imageViewerPlugin.contentView != null) {
            if (imageViewerPlugin.contentView instanceof SubsamplingScaleImageView) {
                ((SubsamplingScaleImageView) imageViewerPlugin.contentView).recycle();
            }
            imageViewerPlugin.removeView(imageViewerPlugin.contentView);
        }
        // GIFs are drawn by Glide into a plain ImageView, with GifLoadListener ending the loading
        // state; other types wait for ReadyListener's onReady.
        if (imageResult.type == ImageHeaderParser.ImageType.GIF) {
            Log.d("editor->DragImageLayout", " is gif ");
            FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageViewerPlugin.contentView = new ImageView(imageViewerPlugin.getContext());
            imageViewerPlugin.addView(imageViewerPlugin.contentView, pbParams);
            Glide.with(imageViewerPlugin.contentView)
                    .asGif()
                    .load(imageResult.file)
                    .addListener(new GifLoadListener(imageViewerPlugin))
                    .into((ImageView) imageViewerPlugin.contentView);
        } else {
            FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageViewerPlugin.contentView = new SubsamplingScaleImageView(imageViewerPlugin.getContext());
            imageViewerPlugin.addView(imageViewerPlugin.contentView, pbParams);
            ((SubsamplingScaleImageView) imageViewerPlugin.contentView).setImage(ImageSource.uri(imageViewerPlugin.filePath));
            ((SubsamplingScaleImageView) imageViewerPlugin.contentView).setOnImageEventListener(new ReadyListener(imageViewerPlugin));
        }
        imageViewerPlugin.contentView.setOnClickListener(new ViewerClickListener(imageViewerPlugin));
    }

    static void hideLoading(ImageViewerPlugin imageViewerPlugin) {
        imageViewerPlugin.removeView(imageViewerPlugin.progressBar);
        // Cancelling the pending timeout keeps the spinner from appearing after a load that
        // finished within 300 ms.
        imageViewerPlugin.removeCallbacks(imageViewerPlugin.timeoutRunnable);
    }

    static void showError(ImageViewerPlugin imageViewerPlugin) {
        imageViewerPlugin.removeView(imageViewerPlugin.progressBar);
        imageViewerPlugin.removeCallbacks(imageViewerPlugin.timeoutRunnable);
        imageViewerPlugin.errorView.setImageResource(R.drawable.editor_error_picture);
        imageViewerPlugin.addView(imageViewerPlugin.errorView);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Overridden without calling super, so the frame itself is not made clickable; the listener is
     * only kept for dispatchClick.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
