/*
 * Builds and drives a one-page onboarding overlay that puts a circular highlight over a screen
 * rectangle, with a hint layout placed below it. The constructor reads colors, the highlight size
 * and the listener, then initGuide adjusts the rectangle and builds the Controller. show, remove
 * and isShowing all delegate to that Controller. While the overlay is up the status bar takes the
 * guide color, and on removal it goes back to main_bg_color before ClickListener.onRemoved runs.
 */
package com.evtedor.app.main.guide;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;
import com.evtedor.app.guide.model.GuidePage;
import com.evtedor.app.guide.model.HighLight;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.RelativeGuide;
import com.evtedor.app.main.R;
import com.evtedor.app.popupmanager.guide.OnBoardingNewbieGuide;
import com.evtedor.app.util.StatusBarUtil;

public class BatchOperationsAndSortGuideManager {

    private static final String TAG = "BatchOperationsAndSort";
    private FragmentActivity mFragmentActivity;
    private AppSkinService   mAppSkinService;
    private Controller       mController;
    private int              mStatusBarColor;
    private int              mHighLightColor;
    private int              mBackgroundColor;
    private int              highLightSize;
    private ClickListener mClickListener;

    public BatchOperationsAndSortGuideManager(FragmentActivity activity, AppSkinService appSkinService,
            RectF rectF, ClickListener clickListener) {
        mFragmentActivity = activity;
        mAppSkinService = appSkinService;
        mBackgroundColor = ContextCompat.getColor(activity,
                R.color.main_guide_background_color);
        mHighLightColor = ContextCompat.getColor(mFragmentActivity,
                R.color.main_guide_highlight_color);
        mStatusBarColor = ContextCompat.getColor(mFragmentActivity,
                R.color.main_guide_status_bar_color);
        mClickListener = clickListener;
        highLightSize = mFragmentActivity.getResources().getDimensionPixelSize(
                R.dimen.main_highlight_size);
        // Runs last because initGuide reads highLightSize directly and the callbacks it registers
        // use the fields set above.
        initGuide(rectF);
    }

    /**
     * Changes the caller's RectF in place, so the caller's rectangle ends up holding the highlight
     * bounds.
     */
    private void initGuide(RectF rectF) {
        // Half the menu action left margin shifts the rectangle right, moving left and right by
        // the same amount.
        int offset = mFragmentActivity.getResources().getDimensionPixelOffset(R.dimen.widget_menu_action_left_margin)/2;
        rectF.left += offset;
        rectF.right += offset;
        // Only the width is compared with highLightSize, and the same inset goes on all four
        // sides. For example, width 60 and size 40 give offset 10, which shrinks the rectangle to
        // 40 wide; width 30 gives offset 5, which grows it to 40.
        int wh = (int) (rectF.right-rectF.left);
        offset = Math.abs(wh - highLightSize) / 2;
        if (wh > highLightSize) {
            // A new RectF is built from the current edges first, so each side uses the unchanged
            // coordinates before set copies them back.
            rectF.set(new RectF(rectF.left + offset, rectF.top + offset, rectF.right - offset, rectF.bottom - offset));
        } else {
            rectF.set(new RectF(rectF.left - offset, rectF.top - offset, rectF.right + offset, rectF.bottom + offset));
        }
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnClickListener(view -> {
                    if (mClickListener != null) {
                        mClickListener.onTargetClick();
                    }
                    // mController is assigned only after build returns, so the null check covers a
                    // click arriving before that.
                    if (mController != null) {
                        mController.remove();
                    }
                }).setRelativeGuide(new RelativeGuide(R.layout.main_multi_select_guide, Gravity.BOTTOM, 0) {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller) {
                    }

                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
                        // Forces the hint layout's left margin to zero while leaving the other
                        // margins as computed.
                        marginInfo.leftMargin = 0;
                    }
                }).build();

        mController = OnBoardingNewbieGuide.with(mFragmentActivity).setLabel(TAG)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        StatusBarUtil.setColor(mFragmentActivity, mStatusBarColor, true);
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The status bar color is restored to the main background, and the third
                        // argument follows whether the default app theme is active.
                        StatusBarUtil.setColor(mFragmentActivity, ContextCompat.getColor(mFragmentActivity,
                                R.color.main_bg_color), mAppSkinService.isDefaultAppTheme(mFragmentActivity));
                        if (mClickListener != null) {
                            mClickListener.onRemoved();
                        }
                    }
                })
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(rectF, HighLight.Shape.CIRCLE, options)
                        .setEverywhereCancelable(true)
                        .setBackgroundColor(mBackgroundColor))
                .build();
    }

    public void show() {
        // Skips the call when the overlay is already showing, so repeated show calls do not stack.
        if (mController != null && !mController.isShowing()) {
            mController.show();
        }
    }

    public void remove() {
        if (mController != null) {
            mController.remove();
        }
    }

    public boolean isShowing() {
        // Reports false when no Controller exists.
        if (mController != null) {
            return mController.isShowing();
        }
        return false;
    }

    public interface ClickListener {
        /**
         * 蒙层消失
         */
        void onRemoved();

        /**
         * 点击区域被点击
         */
        void onTargetClick();
    }
}
