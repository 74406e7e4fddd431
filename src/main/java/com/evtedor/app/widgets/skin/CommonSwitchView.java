package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 自定义Switch View
 *
 */

public class CommonSwitchView extends SwitchCompat {

    public CommonSwitchView(Context context) {
        this(context, null);
    }

    public CommonSwitchView(Context context, AttributeSet attributeSet) {
        // Passes the theme's switch style attribute, which is then also handed to the skin helper.
        this(context, attributeSet, androidx.appcompat.R.attr.switchStyle);
    }

    public CommonSwitchView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        // Applies skin drawables using the same attributes and style the switch was built with.
        new SkinCompatBackgroundHelper(this).loadFromAttributes(attributeSet, style);
    }
}
