/*
 * A DrawerLayout whose measurement always passes EXACTLY specs to the standard DrawerLayout logic.
 * It keeps the size the parent offered but drops the parent's mode, so wrap_content or unspecified
 * parents still get a fixed size.
 */
package com.evtedor.app.editor.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(@NonNull final Context context) {
        super(context);
    }

    public CustomDrawerLayout(
            @NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Always measure with an exact size in both dimensions
        final int width = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY
        );
        final int height = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.EXACTLY
        );
        // For example, an AT_MOST spec of 1080 pixels becomes EXACTLY 1080, and an UNSPECIFIED
        // spec becomes EXACTLY whatever size it carried, often 0.
        super.onMeasure(width, height);
    }
}
