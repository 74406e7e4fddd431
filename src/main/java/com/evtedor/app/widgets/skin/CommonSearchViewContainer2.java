/*
 * Builds a search bar by inflating a fixed layout into this FrameLayout and looking up its edit
 * field, close button, clear button and, when enabled, its cancel text. Styled attributes supply
 * the hint text, an optional edit-field background and whether the cancel text is shown. Callers
 * reach the child views through the getters and wire their behavior there.
 */
package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.evtedor.app.widgets.R;

public class CommonSearchViewContainer2 extends FrameLayout {

    private EditText searchView;
    private ImageView closeButton;
    private ImageView clearSearchView;
    private TextView cancelTextView;

    /**
     * Replaced in the constructor by the styled attribute, which can be null when the attribute is
     * absent.
     */
    private String hintText = "";
    @DrawableRes
    int backgroundResId;

    private boolean showCancel;

    public CommonSearchViewContainer2(Context context) {
        this(context, null);
    }

    public CommonSearchViewContainer2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommonSearchViewContainer2(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        // The style argument is passed as the default style attribute, so theme values apply when
        // the XML sets none.
        TypedArray typedArray = context
                .obtainStyledAttributes(attributeSet, R.styleable.CommonSearchViewContainer, style,
                        0);
        int searchBeginIconResId = typedArray
                .getResourceId(R.styleable.CommonSearchViewContainer_search_ic_close, 0);
        int hintTextColor = typedArray
                .getResourceId(R.styleable.CommonSearchViewContainer_search_hint_text_color, 0);
        int textColor = typedArray
                .getResourceId(R.styleable.CommonSearchViewContainer_search_text_color, 0);
        int searchIconResId = typedArray
                .getResourceId(R.styleable.CommonSearchViewContainer_search_ic_input, 0);
        backgroundResId = typedArray
                .getResourceId(R.styleable.CommonSearchViewContainer_search_ic_background, 0);
        hintText = typedArray
                .getString(R.styleable.CommonSearchViewContainer_search_hint_text);

        // Defaults to true, so the cancel text is shown unless the attribute disables it.
        showCancel = typedArray
                .getBoolean(R.styleable.CommonSearchViewContainer_search_show_cancel, true);
        // The TypedArray is returned to the system pool only after every attribute has been read
        // from it.
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.widgets_common_searchview_container2, this);
        closeButton = findViewById(R.id.search_close_btn);
        searchView = findViewById(R.id.iv_search_view);
        clearSearchView = findViewById(R.id.iv_search_clear);
        // When no hint attribute is given, the hint from the inflated layout stays in place.
        if (!TextUtils.isEmpty(hintText)) {
            searchView.setHint(hintText);
        }
        // When the attribute is false, the cancel view is neither looked up nor made visible, and
        // the field stays null.
        if (showCancel) {
            cancelTextView = findViewById(R.id.tv_search_cancel);
            cancelTextView.setVisibility(VISIBLE);
        }
        // A resource id of 0 means the attribute was absent, so the layout's own background is
        // kept.
        if (null != searchView && 0 != backgroundResId) {
            searchView.setBackground(getContext().getDrawable(backgroundResId));
        }
    }

    @NonNull
    public TextView getCancelTextView() {
        return cancelTextView;
    }

    @NonNull
    public ImageView getClearSearchView() {
        return clearSearchView;
    }

    @NonNull
    public ImageView getCloseButton() {
        return closeButton;
    }

    @NonNull
    public EditText getSearchView() {
        return searchView;
    }
}
