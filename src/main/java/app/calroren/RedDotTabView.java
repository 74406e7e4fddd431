/*
 * Builds a horizontal bottom-bar tab from an icon with an overlaid red dot and a label shown only
 * while the tab is selected. The dot shows when the version passed in exceeds the one stored in
 * AppSettingsManager under a per-label key; selecting the tab hides it and stores the new version,
 * so it stays hidden until a higher version is supplied. A layout transition animates the label
 * appearing and disappearing.
 */
package app.calroren;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.evtedor.app.util.appconfig.AppSettingsManager;

import com.evtedor.app.basewidgets.CustomTextViewFactory;
import com.evtedor.app.main.R;

import androidx.core.content.ContextCompat;

/**
 * Tab view with red dot
 */
public class RedDotTabView extends LinearLayout {
    /**
     * Stays -1 until setTabPosition assigns it.
     */
    private int tabPosition = -1;
    private AppSettingsManager prefs;
    private String redDotKey;
    private boolean redDotVisible;
    /**
     * After construction holds the caller's version, not the stored one, so selection writes the
     * current version back.
     */
    private int redDotVersion;
    private ImageView iconView;
    private TextView labelView;
    private ImageView redDotView;

    public RedDotTabView(Context context, @DrawableRes int iconId, String label, int redDotVersion) {
        super(context, null, 0);
        prefs = new AppSettingsManager();
        // The key is built from the label text, so two tabs with the same label share one stored
        // version.
        redDotKey = "KEY_RED_DOT" + label;
        // Example: stored 2 and passed 3 shows the dot; stored 3 and passed 3, or nothing stored
        // (read as 0) and passed 0, shows none.
        this.redDotVersion = prefs.get(redDotKey, 0);
        redDotVisible = this.redDotVersion < redDotVersion;
        this.redDotVersion = redDotVersion;
        // Must run after redDotVisible is decided, because the dot's initial visibility is read
        // from it.
        initView(context, iconId, label);
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Only position 0 triggers selection; other positions leave selection unchanged, so the first
     * tab starts selected with its label shown and its dot cleared.
     */
    public void setTabPosition(int position) {
        tabPosition = position;
        if (tabPosition == 0) {
            setSelected(true);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            labelView.setVisibility(VISIBLE);
            // The preference is written only on the selection that clears the dot, so later
            // selections do not rewrite storage.
            if (redDotVisible) {
                redDotVisible = false;
                redDotView.setVisibility(INVISIBLE);
                prefs.put(redDotKey, redDotVersion);
            }
        } else {
            // Deselection hides the label but never brings the dot back.
            labelView.setVisibility(GONE);
        }
    }

    private void initView(Context context, @DrawableRes int iconId, String label) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        iconView = new ImageView(context);
        // The icon is 30dp converted to pixels for the current display density, for example 90px
        // at density 3.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLayoutParams.gravity = Gravity.CENTER;
        iconView.setImageResource(iconId);
        iconView.setLayoutParams(iconLayoutParams);

        labelView = (TextView) CustomTextViewFactory.createTextView(context, 0);
        labelView.setText(label);
        labelView.setTextColor(ContextCompat.getColor(getContext(),
                R.color.main_bottom_bar_tab_text_color));
        // The size uses dp rather than sp, so the system font scale does not change the label.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setSingleLine(true);
        labelView.setVisibility(GONE);
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.main_bottombar_text_margin_right));
        labelLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        labelView.setLayoutParams(labelLayoutParams);

        redDotView = new ImageView(context);
        redDotView.setImageResource(R.drawable.base_ic_red_dot);
        FrameLayout.LayoutParams redDotParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the dot to the icon's top end corner inside the frame container built below.
        redDotParams.gravity = Gravity.END | Gravity.TOP;
        redDotView.setLayoutParams(redDotParams);
        // INVISIBLE rather than GONE keeps the dot's space in the frame when hidden.
        redDotView.setVisibility(redDotVisible ? VISIBLE : INVISIBLE);

        FrameLayout iconViewContainer = new FrameLayout(context);
        iconViewContainer.addView(iconView);
        iconViewContainer.addView(redDotView);
        final Resources resources = context.getResources();
        LinearLayout.LayoutParams iconLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams1.setMarginStart(resources.getDimensionPixelSize(R.dimen.main_bottombar_icon_margin_left));
        iconLayoutParams1.setMarginEnd(resources.getDimensionPixelSize(R.dimen.main_bottombar_icon_margin_right));
        iconViewContainer.setLayoutParams(iconLayoutParams1);

        // The icon container is added before the label, giving icon-then-label order in the row.
        this.addView(iconViewContainer);
        this.addView(labelView);

        //change animation effect
        LayoutTransition layoutTransition = new LayoutTransition();
        // Animating the parent hierarchy lets the tab's containers resize smoothly as the label
        // toggles; the zero start delays start the appearing and change-disappearing animations at
        // once.
        layoutTransition.setAnimateParentHierarchy(true);
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        layoutTransition.addTransitionListener(new EmptyTransitionListener(this));
        this.setLayoutTransition(layoutTransition);

    }
}
