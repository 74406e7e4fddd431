/*
 * A FrameLayout that inflates a search layout holding a SearchView and a cancel label, then
 * restyles the SearchView's inner parts from XML attributes. The constructor first reads every
 * attribute into fields, then inflates, and only after that calls initView. initView looks the
 * children up by id and applies each attribute whose value is set. The getters hand the inner
 * views to callers for listeners and further styling.
 */
package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.evtedor.app.widgets.R;

/**
 * 通用样式的searchView
 */
public class CommonSearchViewContainer extends FrameLayout {

    /**
     * Inner SearchView parts are found by the appcompat ids they carry inside the inflated layout.
     */
    private ImageView mCloseButton;
    private LinearLayout mSearchPlate;
    private SearchView.SearchAutoComplete mSearchAutoComplete;
    private ImageView mSearchMagImg;
    private SearchView mSearchView;
    private TextView mCancelTv;

    /**
     * These are resource ids read from attributes; 0 means the attribute was not set, and the
     * matching styling step is skipped.
     */
    private int mCloseDrawable;
    private int mHintTextColor;
    private int mTextColor;
    private int mSearchMagIcon;
    /**
     * The constructor overwrites this with the attribute string, which is null when the attribute
     * is absent; TextUtils.isEmpty covers both cases.
     */
    private String mHintText = "";
    /**
     * Defaults to true, so the cancel label is made visible unless the attribute says false.
     */
    private boolean mShowCancel;
    int mSearchBg;

    public CommonSearchViewContainer(Context context) {
        this(context, null);
    }

    public CommonSearchViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.CommonSearchViewContainer, defStyleAttr, 0);
        mCloseDrawable = typedArray.getResourceId(R.styleable.CommonSearchViewContainer_search_ic_close, 0);
        mHintTextColor = typedArray.getResourceId(R.styleable.CommonSearchViewContainer_search_hint_text_color, 0);
        mTextColor = typedArray.getResourceId(R.styleable.CommonSearchViewContainer_search_text_color, 0);
        mSearchMagIcon = typedArray.getResourceId(R.styleable.CommonSearchViewContainer_search_ic_input, 0);
        mSearchBg = typedArray.getResourceId(R.styleable.CommonSearchViewContainer_search_ic_background, 0);
        mHintText = typedArray.getString(R.styleable.CommonSearchViewContainer_search_hint_text);
        mShowCancel = typedArray.getBoolean(R.styleable.CommonSearchViewContainer_search_show_cancel, true);
        typedArray.recycle();

        // Inflation must come before initView because every lookup there uses findViewById on the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.widgets_common_searchview_container, this);
        initView(attrs, defStyleAttr);

    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        // The null checks mean that a repeated initView call keeps the views already found.
        if (mSearchPlate == null) {
            mSearchPlate = findViewById(R.id.search_plate);
            // Clears the search plate's own background so that only the SearchView background set
            // below shows.
            mSearchPlate.setBackground(null);
        }
        if (mSearchAutoComplete == null) {
            mSearchAutoComplete = findViewById(R.id.search_src_text);
        }
        if (mSearchMagImg == null) {
            mSearchMagImg = findViewById(R.id.search_mag_icon);
        }
        mCloseButton = findViewById(R.id.search_close_btn);
        if (mCloseButton != null && mCloseDrawable != 0) {
            mCloseButton.setImageDrawable(ContextCompat.getDrawable(getContext(), mCloseDrawable));
        }
        mSearchView = findViewById(R.id.iv_search_view);
        if (mSearchBg != 0) {
            mSearchView.setBackground(ContextCompat.getDrawable(getContext(), mSearchBg));
        }
        if (!TextUtils.isEmpty(mHintText)) {
            mSearchView.setQueryHint(mHintText);
        }

        // mCancelTv is only looked up here, so getCancelTextView returns null when
        // search_show_cancel is false.
        if (mShowCancel) {
            mCancelTv = findViewById(R.id.tv_search_cancel);
            mCancelTv.setVisibility(View.VISIBLE);
        }

        // These hold color resource ids, so they are resolved through ContextCompat.getColor
        // rather than used as raw color values.
        if (mHintTextColor != 0) {
            mSearchAutoComplete.setHintTextColor(ContextCompat.getColor(getContext(), mHintTextColor));
        }
        if (mTextColor != 0) {
            mSearchAutoComplete.setTextColor(ContextCompat.getColor(getContext(), mTextColor));
        }
        if (mSearchMagIcon != 0) {
            mSearchMagImg.setImageDrawable(ContextCompat.getDrawable(getContext(), mSearchMagIcon));
        }
        if (mCloseButton != null && mCloseDrawable != 0) {
            mCloseButton.setImageDrawable(ContextCompat.getDrawable(getContext(), mCloseDrawable));
        }
        if (mSearchView != null && mSearchBg != 0) {
            mSearchView.setBackground(ContextCompat.getDrawable(getContext(), mSearchBg));
        }
    }

    public SearchView getSearchView() {
        return mSearchView;
    }

    public ImageView getCloseButton() {
        return mCloseButton;
    }

    public TextView getCancelTextView() {
        return mCancelTv;
    }
}
