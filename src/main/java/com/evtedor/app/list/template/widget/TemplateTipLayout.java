/*
 * Shows one of four tip states over a template list: loading, empty, error with a refresh control,
 * or an onboarding image. The constructor inflates the tip layout into this view, reads the empty
 * text and an optional onboarding drawable from XML attributes, and wires the refresh control
 * through RefreshClickListener. Each show method makes this container visible and sets exactly one
 * of the four children visible. hide only hides the container and leaves the children as they
 * were. The refresh listener can be set at any time, because it is read on each click.
 */
package com.evtedor.app.list.template.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.evtedor.app.list.R;

public class TemplateTipLayout extends LinearLayout {

    private LinearLayout errorLayout;
    private LinearLayout emptyLayout;
    private LinearLayout loadingLayout;
    private ImageView onBoardingImage;
    private int onBoardingResId;

    /**
     * Package-private so RefreshClickListener can read it on each click; null until
     * setOnRefreshListener is called.
     */
    OnRefreshListener refreshListener;

    public TemplateTipLayout(Context context) {
        this(context, null);
    }

    public TemplateTipLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateTipLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated children to this view, so the findViewById calls below resolve
        // inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.list_template_list_tip, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TemplateTipLayout);
        String emptyText = ta.getString(R.styleable.TemplateTipLayout_empty_text);
        TextView emptyTextView = findViewById(R.id.tv_templates_empty);
        emptyTextView.setText(emptyText);
        errorLayout = findViewById(R.id.list_template_list_error);
        emptyLayout = findViewById(R.id.list_template_list_empty);
        loadingLayout = findViewById(R.id.list_template_list_loading);
        findViewById(R.id.tv_error_refresh).setOnClickListener(new RefreshClickListener(this));

        onBoardingImage = findViewById(R.id.list_template_list_on_boarding);
        // 0 means the attribute is absent, and then the image keeps whatever the inflated layout
        // gives it.
        onBoardingResId = ta.getResourceId(R.styleable.TemplateTipLayout_iv_onboarding, 0);
        if (onBoardingResId != 0) {
            onBoardingImage.setImageDrawable(context.getDrawable(onBoardingResId));
        }
        // Recycled only after the last attribute read, because the TypedArray must not be used
        // afterwards.
        ta.recycle();
    }

    public void showEmptyView() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        emptyLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        onBoardingImage.setVisibility(GONE);

    }

    /**
     * Hides the whole container, and the next show call makes it visible again and picks the
     * child.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void showError() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        errorLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
        onBoardingImage.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
    }

    public void showLoading() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        onBoardingImage.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
    }

    public void showOnBoarding(@DrawableRes int resId) {
        onBoardingResId = resId;
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        errorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        onBoardingImage.setImageDrawable(getContext().getDrawable(onBoardingResId));
        onBoardingImage.setVisibility(VISIBLE);

    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
