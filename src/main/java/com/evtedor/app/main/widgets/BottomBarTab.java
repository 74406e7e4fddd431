/*
 * A horizontal bottom-bar tab with a 30dp icon and a red-dot badge in a FrameLayout, followed by a
 * label shown only while the tab is selected. The badge is driven by an integer flag stored under
 * "KEY_RED_DOT" plus the tab name. The dot shows when the stored value is lower than the flag
 * passed in. Selecting the tab hides the dot and stores the new flag. A LayoutTransition animates
 * the label appearing and disappearing as selection changes.
 */
package com.evtedor.app.main.widgets;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtedor.app.basewidgets.CustomTextViewFactory;
import com.evtedor.app.main.R;
import com.evtedor.app.util.appconfig.AppSettingsManager;

/**
 * bottombar Tab
 */

public class BottomBarTab extends LinearLayout {
    @SuppressWarnings("unused")
    private static final String TAG = "BottomBarTab";
    private TextView mTvTabName;
    private ImageView mIvRedDot;
    private ImageView mIcon;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;
    private boolean mNeedShowRedDot;
    private int mRedDotControlFlag;
    private String mKeyHasShownRedDot;
    private AppSettingsManager mAppSettingsManager = new AppSettingsManager();

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int iconResId,
            String tabName, int redDotControlFlag) {
        super(context, attrs, defStyleAttr);
        // Must run before init, because init reads mNeedShowRedDot to set the dot's first
        // visibility.
        initRedDotVariants(tabName, redDotControlFlag);
        init(context, iconResId, tabName);
    }

    public BottomBarTab(Context context, int iconResId, String tabName, int redDotControlFlag) {
        this(context, null, iconResId, tabName, redDotControlFlag);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int iconResId, String tabName, int redDotControlFlag) {
        this(context, attrs, 0, iconResId, tabName, redDotControlFlag);
    }

    private void initRedDotVariants(String tabName, int redDotControlFlag) {
        // The key is built from the tab's display name, so two tabs with the same name share one
        // stored flag.
        mKeyHasShownRedDot = "KEY_RED_DOT" + tabName;
        // 初始化模式缓存数据和现有数据相比进行判断是否需要显示红点
        mRedDotControlFlag = mAppSettingsManager.get(mKeyHasShownRedDot, 0);
        // Stored 1 and passed 2 show the dot; stored 2 and passed 2 hide it. Afterwards the field
        // holds the passed value, ready to be stored on selection.
        mNeedShowRedDot = mRedDotControlFlag < redDotControlFlag;
        mRedDotControlFlag = redDotControlFlag;
    }

    private void init(Context context, int iconResId, String tabName) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initIcon(context, iconResId);
        initText(context, tabName);
        initRedDotView(context);
        // INVISIBLE rather than GONE keeps the dot measured, so the icon container keeps the same
        // size with or without the badge.
        mIvRedDot.setVisibility(mNeedShowRedDot ? VISIBLE : INVISIBLE);
        FrameLayout iconContainer = initIconContainer(context);
        // The icon container comes first, so the label appears to the right of the icon.
        addView(iconContainer);
        addView(mTvTabName);
        initAnimation();
    }

    private FrameLayout initIconContainer(Context context) {
        FrameLayout iconContainer = new FrameLayout(context);
        iconContainer.addView(mIcon);
        // The dot is added after the icon, so it draws on top at the container's top-end corner.
        iconContainer.addView(mIvRedDot);
        setContainerLp(context, iconContainer);
        return iconContainer;
    }

    private void initRedDotView(Context context) {
        mIvRedDot = new ImageView(context);
        mIvRedDot.setImageResource(R.drawable.base_ic_red_dot);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        mIvRedDot.setLayoutParams(lp);
    }

    private void setContainerLp(Context context, FrameLayout iconContainer) {
        Resources resources = context.getResources();
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(resources.getDimensionPixelSize(R.dimen.main_bottombar_icon_margin_left));
        lp.setMarginEnd(resources.getDimensionPixelSize(R.dimen.main_bottombar_icon_margin_right));
        iconContainer.setLayoutParams(lp);
    }

    private void initAnimation() {
        LayoutTransition layoutTransition = new LayoutTransition();
        // Lets the label's show and hide animation also animate the parent views as the tab's
        // width changes.
        layoutTransition.setAnimateParentHierarchy(true);
        // Zero delays start the change and appear animations at once, with no default stagger.
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        addTransitionListener(layoutTransition);
        setLayoutTransition(layoutTransition);
    }

    private void addTransitionListener(LayoutTransition layoutTransition) {
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container,
                    View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container,
                    View view, int transitionType) {

            }
        });
    }

    private void initText(Context context, String tabName) {
        mTvTabName = (TextView) CustomTextViewFactory.createTextView(context, 0);
        mTvTabName.setText(tabName);
        mTvTabName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_bottom_bar_tab_text_color));
        // Sized in DIP rather than SP, so the label does not follow the system font scale.
        mTvTabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mTvTabName.setGravity(Gravity.CENTER_VERTICAL);
        mTvTabName.setSingleLine();
        // The label starts hidden; only setSelected(true) shows it.
        mTvTabName.setVisibility(GONE);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.main_bottombar_text_margin_right));
        textLp.gravity = Gravity.CENTER_VERTICAL;
        mTvTabName.setLayoutParams(textLp);
    }

    private void initIcon(Context context, int iconResId) {
        mIcon = new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        LayoutParams imvLp = new LinearLayout.LayoutParams(size, size);
        imvLp.gravity = Gravity.CENTER;
        mIcon.setImageResource(iconResId);
        mIcon.setLayoutParams(imvLp);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mTvTabName.setVisibility(VISIBLE);
            // Storage is written only on the first selection while the dot is pending; later
            // selections skip it.
            if (mNeedShowRedDot) {
                mNeedShowRedDot = false;
                mIvRedDot.setVisibility(INVISIBLE);
                mAppSettingsManager.put(mKeyHasShownRedDot, mRedDotControlFlag);
            }
        } else {
            mTvTabName.setVisibility(GONE);
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 selects the tab here; other positions leave selection as it was.
        if (position == 0) {
            this.setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

}
