/*
 * Animates the image pager between the on-screen rectangle of a source thumbnail and its full-size
 * viewer position. prepare stores the source rect and its RectData and computes a start scale and
 * translation for the pager. startOpenAnimation runs from that transform to identity while fading
 * background, content and overlay in, and startCloseAnimation runs back to it while fading them
 * out. Each frame goes through AnimatorUpdateDispatcher to applyOpenFrame or applyCloseFrame. If
 * prepare was never called or its data was unusable, the transform stays at identity and both
 * animations are only a fade.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.editor.R;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.ViewUtils;

class AnimateHelper {
    private ViewGroup container;
    private View overlayView;
    private View contentView;
    private ImageViewPager pager;
    private FragmentActivity activity;
    private View backgroundView;
    /**
     * Source image bounds in the same screen coordinates as getGlobalVisibleRect, since the
     * container's global origin is subtracted from it.
     */
    private Rect sourceRect;
    //动画的变形参数
    private float scale = 1f;
    private float translationX = 0f;
    private float translationY = 0f;
    /**
     * Offset and size of the image inside the source rect, in dp; a zero width or height skips the
     * transform calculation.
     */
    private ImageViewerManager.PreviewImageMessage.PreviewImageBean.RectData rectData;
    /**
     * Only one animation runs at a time: each start cancels the previous animator before replacing
     * it.
     */
    private ValueAnimator animator;
    private AppSkinService skinService;

    AnimateHelper(ViewGroup container, View overlayView, View contentView, ImageViewPager pager, FragmentActivity activity, View backgroundView, AppSkinService skinService) {
        this.container = container;
        this.overlayView = overlayView;
        this.contentView = contentView;
        this.pager = pager;
        this.activity = activity;
        this.backgroundView = backgroundView;
        this.skinService = skinService;
    }

    /**
     * Applies the close animator's current values. The background drawable must exist and gets
     * alpha scaled to 0..255, e.g. 0.5 becomes 127 after truncation.
     */
    public static void applyCloseFrame(AnimateHelper animateHelper, ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue("alpha");
        float viewScale = (float) animation.getAnimatedValue("scale");
        float viewTx = (float) animation.getAnimatedValue("translationX");
        float viewTy = (float) animation.getAnimatedValue("translationY");

        animateHelper.backgroundView.getBackground().setAlpha((int) (alpha * 255));
        // alpha 逐渐减为0
        animateHelper.contentView.setAlpha(alpha);
        animateHelper.overlayView.setAlpha(alpha);

        // The pager fades with the rest only when no shrink transform was computed (scale 1);
        // otherwise it stays opaque so the image visibly shrinks back onto the source rect.
        animateHelper.pager.setAlpha(animateHelper.scale == 1f ? alpha : 1f);
        animateHelper.pager.setScaleX(viewScale);
        animateHelper.pager.setScaleY(viewScale);

        animateHelper.pager.setTranslationX(viewTx);
        animateHelper.pager.setTranslationY(viewTy);
    }

    public static void applyOpenFrame(AnimateHelper animateHelper, ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue("alpha");
        float viewScale = (float) animation.getAnimatedValue("scale");
        float viewTx = (float) animation.getAnimatedValue("translationX");
        float viewTy = (float) animation.getAnimatedValue("translationY");

        animateHelper.backgroundView.getBackground().setAlpha((int) (alpha * 255));
        // alpha 逐渐增加到1
        animateHelper.contentView.setAlpha(alpha);
        animateHelper.overlayView.setAlpha(alpha);

        // pager 透明度不低于0.5
        float pagerAlpha = alpha < 0.5f ? 0.5f : alpha;
        // At alpha 0.2 the pager shows at 0.5 while the background is at 0.2, so the growing image
        // is visible from the first frame.
        animateHelper.pager.setAlpha(pagerAlpha);

        // scale从初始值到1
        animateHelper.pager.setScaleX(viewScale);
        animateHelper.pager.setScaleY(viewScale);
        // tx和ty从初始值到0
        animateHelper.pager.setTranslationX(viewTx);
        animateHelper.pager.setTranslationY(viewTy);
    }


    //重置变换参数
    void resetTransform() {
        scale = 1.0f;
        translationX = 0f;
        translationY = 0f;
    }

    /**
     * Must run before either animation for a zoom effect. Resetting first keeps an earlier image's
     * transform from leaking in when this one has no usable RectData; any exception from the
     * calculation is reported through LogUtil and swallowed.
     */
    void prepare(Rect sourceRect, ImageViewerManager.PreviewImageMessage.PreviewImageBean.RectData rectData) {
        this.sourceRect = sourceRect;
        this.rectData = rectData;
        try {
            resetTransform();
            calculateTransform();
        } catch (Exception e) {
            LogUtil.reportException("calculateRect err", e, "");
        }
    }

    /**
     * 计算动画变换
     */
    private void calculateTransform() {
        // First maps the image's rect into container-local pixels: sourceRect.left 100, container
        // left 0, rectData.left 10 dp and width 50 dp at density 2 give left 120 and right 220.
        RectF nextRect = null;
        if (rectData != null && rectData.height != 0 && rectData.width != 0) {
            Rect containerRect = new Rect();
            container.getGlobalVisibleRect(containerRect);
            Rect initRect = new Rect(sourceRect.left - containerRect.left, sourceRect.top - containerRect.top, sourceRect.right - containerRect.left, sourceRect.bottom - containerRect.top);
            float density = container.getResources().getDisplayMetrics().density;
            //initRect.left加偏移量才能让最终图片与原图相同位置重合
            float left = initRect.left + rectData.left * density;
            float top = initRect.top + rectData.top * density;
            float right = left + rectData.width * density;
            float bottom = top + rectData.height * density;
            nextRect = new RectF(left, top, right, bottom);
        }
        // Builds the area the full-size image is shown in, then derives how much smaller and how
        // far offset the image rect is compared with an image fitted and centered there.
        if (nextRect != null && rectData != null && rectData.height != 0 && rectData.width != 0) {
            Rect containerRect = new Rect();
            container.getGlobalVisibleRect(containerRect);
            // 显示区域：左右全宽，顶部和底部各减去固定间距
            containerRect.left = 0;
            containerRect.right -= 0;
            // Bottom becomes the container height minus the bottom spacing and top becomes the top
            // spacing, in container-local pixels; displayWidth equals the container's global right
            // edge because left is forced to 0.
            containerRect.bottom = containerRect.bottom - containerRect.top - container.getResources().getDimensionPixelSize(R.dimen.space_kit_len_50);
            containerRect.top = container.getResources().getDimensionPixelSize(R.dimen.space_kit_len_45);
            float displayHeight = containerRect.bottom - containerRect.top;
            float displayWidth = containerRect.right - containerRect.left;
            float width = nextRect.right - nextRect.left;
            float height = nextRect.bottom - nextRect.top;
            float aspectRatio = rectData.height / (float) rectData.width;
            // An image relatively taller than the area is fitted by height, otherwise by width: a
            // 200x100 rect in a 1000x2000 area has aspect 0.5, below 2, so scale is 200/1000 =
            // 0.2.
            if (aspectRatio > (displayHeight / displayWidth)) {
                scale = height / displayHeight;
            } else {
                scale = width / displayWidth;
            }
            // Offset from where a centered image of that size would sit: left 100, width 200 and
            // displayWidth 1000 give 100 - 400 - 0 = -300.
            translationX = nextRect.left - (displayWidth - width) / 2 - containerRect.left;
            translationY = nextRect.top - (displayHeight - height) / 2 - containerRect.top;
            Log.d("editor->AnimateHelper", "defaultInitScale:" + scale);
        }
    }

    void startCloseAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = new ValueAnimator();
        PropertyValuesHolder alphaValue = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        PropertyValuesHolder scaleValue = PropertyValuesHolder.ofFloat("scale", 1f, scale);
        PropertyValuesHolder translationXValue = PropertyValuesHolder.ofFloat("translationX", 0, translationX);
        PropertyValuesHolder translationYValue = PropertyValuesHolder.ofFloat("translationY", 0, translationY);
        animator.setDuration(200).setValues(alphaValue, scaleValue, translationXValue, translationYValue);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 1));
        animator.addListener(new Animator.AnimatorListener() {
            // Android also calls onAnimationEnd after a cancel, so starting another animation over
            // a running close still clears the pager, removes the background view and restores the
            // bar colors.
            @Override
            public void onAnimationEnd(Animator animation) {
                pager.setPreviewData(null, null);
                container.removeView(AnimateHelper.this.backgroundView);
                boolean isDeepMode = skinService.isSkinAvailable(activity);
                StatusBarUtil.setStatusBarColor(activity, androidx.core.content.ContextCompat.getColor(activity, R.color.editor_statusbar_color), isDeepMode);
                ViewUtils.setNavigationBarColor(activity, androidx.core.content.ContextCompat.getColor(activity, R.color.editor_navigationBar_black_color));
                ViewUtils.setNavigationBarMode(activity, isDeepMode);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }


    /**
     * Runs for 300 ms from the prepared transform to identity; it has no end listener, so the
     * views keep their final frame values.
     */
    void startOpenAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = new ValueAnimator();
        PropertyValuesHolder alphaValue = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
        PropertyValuesHolder scaleValue = PropertyValuesHolder.ofFloat("scale", scale, 1f);
        PropertyValuesHolder translationXValue = PropertyValuesHolder.ofFloat("translationX", translationX, 0);
        PropertyValuesHolder translationYValue = PropertyValuesHolder.ofFloat("translationY", translationY, 0);
        animator.setDuration(300).setValues(alphaValue, scaleValue, translationXValue, translationYValue);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        animator.start();
    }
}
