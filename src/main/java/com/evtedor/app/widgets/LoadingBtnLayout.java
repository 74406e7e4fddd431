/*
 * A RelativeLayout used as a button with normal, loading and disabled states. It expects its first
 * child to be an ImageView icon and its second a TextView title, both bound in onFinishInflate.
 * setStatus changes the enabled flag, the title alpha, and the icon's visibility and spin
 * animation. Press feedback is applied only in the normal state. Every method that touches the
 * children needs onFinishInflate to have run first, or the null fields throw.
 */
package com.evtedor.app.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 需要切换不同样式与状态的按钮控件
 */
public class LoadingBtnLayout extends RelativeLayout {

    public LoadingBtnLayout(Context context) {
        this(context, null);
    }

    private ImageView loadingIcon;
    private TextView titleText;

    public LoadingBtnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingBtnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the last value passed to setStatus, or NORMAL if it was never called.
     */
    public int getCurrentStatus() {
        return status;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ButtonStatus.NORMAL, ButtonStatus.LOADING, ButtonStatus.DISABLE})
    public @interface ButtonStatus {
        int NORMAL = 0;
        int LOADING = 1;
        int DISABLE = 2;
    }

    private int status = ButtonStatus.NORMAL;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are bound by index, so their order in the layout matters; a child of the wrong
        // type throws ClassCastException here.
        loadingIcon = (ImageView) getChildAt(0);
        titleText = (TextView) getChildAt(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move dim the view to 0.8; any other action, such as up or cancel, restores 1.0.
        // In the other states the alpha is left as it is, but the event still reaches super.
        if (status == ButtonStatus.NORMAL) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    setAlpha(0.8f);
                    break;
                default:
                    setAlpha(1.0f);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the icon even in the normal state; the next setStatus(NORMAL) or setStatus(DISABLE)
     * hides it again.
     */
    public void setLoadingImageDrawable(Drawable drawable) {
        if (loadingIcon.getVisibility() != View.VISIBLE) {
            loadingIcon.setVisibility(View.VISIBLE);
        }
        loadingIcon.setImageDrawable(drawable);
    }

    /**
     * The parameter carries any status, not only NORMAL. An unknown value changes no views but is
     * still stored by the final assignment. LOADING leaves the title alpha unchanged, so DISABLE
     * followed by LOADING keeps the title at 0.5.
     */
    public void setStatus(@ButtonStatus int normal) {
        switch (normal) {
            case ButtonStatus.NORMAL: {
                setEnabled(true);
                titleText.setAlpha(1.0f);
                loadingIcon.setVisibility(GONE);
                loadingIcon.clearAnimation();
                break;
            }
            case ButtonStatus.LOADING: {
                setEnabled(false);
                // Clearing first makes repeated LOADING calls restart the spin rather than
                // layering animations.
                loadingIcon.clearAnimation();
                loadingIcon.setVisibility(VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.widget_button_loading_anim);
                // Setting the interpolator here replaces whatever the loaded animation resource
                // defined, so the rotation runs at a constant rate.
                animation.setInterpolator(new LinearInterpolator());
                loadingIcon.startAnimation(animation);
                break;
            }
            case ButtonStatus.DISABLE: {
                setEnabled(false);
                titleText.setAlpha(0.5f);
                loadingIcon.setVisibility(GONE);
                loadingIcon.clearAnimation();
                break;
            }
            default:
                break;
        }
        this.status = normal;
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    public void setText(@StringRes int textRes) {
        titleText.setText(textRes);
    }

    public void setTextColor(@ColorRes int colorRes) {
        // Resolves the color through Resources.getColor(int), which applies no theme.
        titleText.setTextColor(getResources().getColor(colorRes));
    }
}
