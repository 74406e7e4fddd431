/*
 * Shows a set of image files in a pager laid over the activity's content view and removes the
 * overlay again. show() attaches the inflated root view, loads the files, turns the status and
 * navigation bars black and grows the overlay in from the top-left corner. close() fades the
 * overlay out, then detaches it and restores the bar colours from editor resources and the skin
 * service's theme check. Both animations share one animator field, so each cancels any animation
 * still running. Dragging an image fades the black background by the drag level, and a
 * drag-to-close calls close().
 */
package com.evtedor.app.editor.plugin.export.simpleimageviewer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.editor.R;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.UIUtils;

import java.io.File;
import java.util.List;

public class SimpleImageViewerManager {
    private static final String TAG = "editor->ImageViewerManager";

    /**
     * The activity's android.R.id.content container; the overlay is added to and removed from this
     * group.
     */
    private final ViewGroup mActivityDecorView;
    private final View mRootView;
    private FragmentActivity mContext;
    private ValueAnimator mShowCloseAnimator;
    private AppSkinService mAppSkinService;

    private SimpleImageViewPager mImageViewPager;

    public SimpleImageViewerManager(FragmentActivity context,
            AppSkinService appSkinService) {
        mContext = context;
        mAppSkinService = appSkinService;
        mActivityDecorView = (ViewGroup) context.findViewById(android.R.id.content);
        // Inflated without a parent so the same view can be attached and detached on every show
        // and close.
        mRootView = LayoutInflater.from(context).inflate(R.layout.editor_export_preview_image_layout, null);
        mImageViewPager = mRootView.findViewById(R.id.ivp_export);
        mImageViewPager.init();
        setViewListener();
    }

    private void setDragViewAlpha(float alpha) {
        mRootView.setBackgroundColor(argb(alpha, 0, 0, 0));
    }

    public void show(List<File> files) {
        // Removing first lets show() be called while the overlay is still attached, since addView
        // throws for a child that already has a parent.
        mActivityDecorView.removeView(mRootView);
        mActivityDecorView.addView(mRootView);
        mImageViewPager.showImages(files);
        StatusBarUtil.setColor(mContext, Color.BLACK,false);
        UIUtils.setNavigationColor(mContext, Color.BLACK);
        UIUtils.setDarkNavigationIcon(mContext, false);
        // Restores a fully opaque background, because a previous drag may have left it partly
        // transparent.
        setDragViewAlpha(1);
        showViewAnimator();
    }

    public void close() {
        // Stops a show animation still running so two animators do not write to the root view's
        // alpha at the same time.
        if (mShowCloseAnimator != null) {
            mShowCloseAnimator.cancel();
        }
        mShowCloseAnimator = new ValueAnimator();
        mShowCloseAnimator.setDuration(200).setFloatValues(1, 0);
        mShowCloseAnimator.addUpdateListener(a -> {
            float alpha = (Float) a.getAnimatedValue();
            mRootView.setAlpha(alpha);
        });
        mShowCloseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaching happens only after the fade reaches 0, so the overlay stays visible
                // while it fades out.
                mActivityDecorView.removeView(mRootView);
                boolean isDefaultTheme = mAppSkinService.isDefaultAppTheme(mContext);
                StatusBarUtil.setColor(mContext, ContextCompat.getColor(mContext,
                        R.color.editor_statusbar_color), isDefaultTheme);
                UIUtils.setNavigationColor(mContext, ContextCompat.getColor(mContext,
                        R.color.editor_navigationBar_black_color));
                UIUtils.setDarkNavigationIcon(mContext, isDefaultTheme);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mShowCloseAnimator.start();
    }

    /**
     * Components are fractions from 0 to 1, scaled to 0–255 and rounded; alpha 0.75 gives
     * (int)(191.25 + 0.5) = 191, so black at that level is 0xBF000000.
     */
    private static int argb(float alpha, float red, float green, float blue) {
        return (int) (alpha * 255.0f + 0.5f) << 24 | (int) (red * 255.0f + 0.5f) << 16 | (int) (green * 255.0f + 0.5f) << 8 | (int) (blue * 255.0f + 0.5f);
    }

    public boolean handleBackPressed() {
        // The overlay counts as open while it is a child of the content view; returning true tells
        // the caller the back press was used to close it.
        if (mActivityDecorView.indexOfChild(mRootView) >= 0) {
            close();
            return true;
        }
        return false;
    }

    private void setViewListener() {
        mImageViewPager.setDragListener(new SimpleDragImageLayout.DragListener() {
            @Override
            public void onDragToClose() {
                close();
            }

            @Override
            public void onDragLevel(float level) {
                // A drag level of 0.25 leaves the background at alpha 0.75, so the activity shows
                // through more as the image moves down.
                setDragViewAlpha(1 - level);
            }
        });
    }

    private void showViewAnimator() {
        if (mShowCloseAnimator != null) {
            mShowCloseAnimator.cancel();
        }
        mShowCloseAnimator = new ValueAnimator();
        mShowCloseAnimator.setDuration(300).setFloatValues(0, 1);
        // Pivot at the top-left makes the overlay grow out of that corner instead of out of its
        // centre.
        mRootView.setPivotX(0);
        mRootView.setPivotY(0);
        // The same 0 to 1 value drives alpha and both scales, so the overlay fades in as it grows
        // to full size.
        mShowCloseAnimator.addUpdateListener(a -> {
            float alpha = (Float) a.getAnimatedValue();
            mRootView.setAlpha(alpha);
            mRootView.setScaleX(alpha);
            mRootView.setScaleY(alpha);
        });
        mShowCloseAnimator.start();
    }
}
