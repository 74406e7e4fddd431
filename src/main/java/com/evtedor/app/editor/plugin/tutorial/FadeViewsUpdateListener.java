/*
 * Fades four header views together by copying each animated value onto their alpha, so the title,
 * subtitle, icon and divider always share one opacity.
 */
package com.evtedor.app.editor.plugin.tutorial;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FadeViewsUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView iconView;

    public final View divider;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other value
        // type makes this cast throw.
        float alpha = (Float) animation.getAnimatedValue();
        titleView.setAlpha(alpha);
        subtitleView.setAlpha(alpha);
        iconView.setAlpha(alpha);
        divider.setAlpha(alpha);
    }

    public FadeViewsUpdateListener(TextView title, TextView subTitle, ImageView icon, View divider) {
        titleView = title;
        subtitleView = subTitle;
        iconView = icon;
        this.divider = divider;
    }
}
