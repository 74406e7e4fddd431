/*
 * Full-screen dialog anchored to the bottom that marks a target rectangle with a CircleExpandView
 * and slides a hint panel in near it. The constructor computes the panel's bottom margin, inflates
 * and fills the view, then sizes the window. The hint text depends on the
 * "list_has_show_create_guide" setting, which this class only reads. Clicks are forwarded through
 * setClickViewListener to the CircleExpandView.
 */
package com.evtedor.app.main.guide;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtedor.app.main.R;
import com.evtedor.app.popupmanager.BaseDialog;
import com.evtedor.app.util.MainLooper;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.appconfig.AppSettingsManager;

public class CreateNewGuideDialog extends BaseDialog {

    private CircleExpandView mCircleExpandView;
    private RectF mTargetRect;
    private int bottomMargin;
    private AppSettingsManager appSettingsManager;

    /**
     * 创建新文本位置引导浮窗
     */
    public CreateNewGuideDialog(Context context, RectF targetRect) {
        super(context, R.style.WidgetsDialogStyle);
        // The margin is the distance from the window bottom to the target bottom, plus the target
        // width. For example, height 2000, bottom 1900 and width 80 give 180, which lifts the
        // panel one target-width above the target's bottom edge.
        bottomMargin = (int) (ScreenUtil.getDisplayWindowHeight(context) -
                targetRect.bottom + targetRect.width());
        appSettingsManager = new AppSettingsManager();
        this.mTargetRect = targetRect;
        // initView needs mTargetRect, bottomMargin and appSettingsManager already set; initWindow
        // then applies the full-screen size.
        initView(context);
        initWindow();
    }

    public void setClickViewListener(CircleExpandView.GuideClickListener clickViewListener) {
        // A null listener is ignored, so it never clears one set earlier.
        if (clickViewListener != null && mCircleExpandView != null) {
            mCircleExpandView.setClickViewListener(clickViewListener);
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_new_create_guide, null);
        mCircleExpandView = view.findViewById(R.id.circle_expand_view);
        setContentView(view);
        mCircleExpandView.setTargetView(mTargetRect);

        TextView tvCreateOnboarding = view.findViewById(R.id.tv_create_onboarding);
        // When the setting is missing or false, the new-onboarding text is shown; when it is true,
        // the old-onboarding text is shown.
        if (!appSettingsManager.get("list_has_show_create_guide", false)) {
            tvCreateOnboarding.setText(getContext().getString(R.string.MubuNative_List_TemplateCreateNewOnboarding));
        } else {
            tvCreateOnboarding.setText(getContext().getString(R.string.MubuNative_List_TemplateCreateOldOnboarding));
        }

        RelativeLayout relativeLayout = view.findViewById(R.id.rl_create_onboarding);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Leaves 58dp on the right of the panel, then applies the computed bottom margin and asks
        // for a new layout.
        relativeLayout.setPadding(0, 0, ScreenUtil.dip2px(58), 0);
        layoutParams.bottomMargin = bottomMargin;
        relativeLayout.requestLayout();

        // After a 300 ms delay the panel is made visible and slides in from one parent width to
        // the right back to its place over 800 ms, at constant speed.
        MainLooper.postDelayed(() -> {
            relativeLayout.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f);
            animation.setDuration(800);
            animation.setInterpolator(new LinearInterpolator());
            relativeLayout.setAnimation(animation);
            animation.start();
        }, 300);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null && window.getAttributes() != null) {
            //处理Dialog尺寸问题
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 is MATCH_PARENT, so the dialog window covers the full width and height.
            lp.height = -1;
            lp.width = -1;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }
}
