/*
 * Vertical title bar whose children come from XML: once inflation finishes it looks up a search
 * container, a back button and a more button, and routes their events to one TitleBarListener. The
 * search UI is shown or hidden by toggling the container's visibility, and the back button closes
 * an open search before it reports a back press. Clicks that arrive while no listener is set are
 * dropped.
 */
package com.evtedor.app.editor.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.evtedor.app.editor.R;
import com.evtedor.app.widgets.skin.CommonSearchViewContainer;

/**
 * 编辑器标题栏
 */

public class EditorTitleBar extends LinearLayout {

    /**
     * Child IDs are fixed to these resources; the XML layout must provide all three, or
     * onFinishInflate fails on a null view.
     */
    @IdRes
    private int searchContainerId = R.id.sv_container;

    @IdRes
    private int moreButtonId = R.id.iv_more;

    @IdRes
    private int backButtonId = R.id.iv_back;

    private TitleBarListener listener;
    private CommonSearchViewContainer searchContainer;
    public SearchView searchView;
    private TextView cancelTextView;
    private ImageView backButton;
    public ImageView moreButton;

    public EditorTitleBar(Context context) {
        this(context, null);
    }

    public EditorTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Runs after the XML children are attached, so the lookups and listener wiring have to happen
     * here rather than in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchContainer = (CommonSearchViewContainer)findViewById(searchContainerId);
        searchView = searchContainer.getSearchView();
        cancelTextView = searchContainer.getCancelTextView();
        backButton = (ImageView)findViewById(backButtonId);
        moreButton = (ImageView)findViewById(moreButtonId);

        backButton.setOnClickListener(this::onBackClicked);
        searchView.setOnSearchClickListener(this::onSearchClicked);
        cancelTextView.setOnClickListener(this::onCancelClicked);
        searchView.setOnQueryTextFocusChangeListener(this::onQueryFocusChanged);
        moreButton.setOnClickListener(this::onMoreClicked);

    }

    /**
     * The search consumes the back press first: while search is visible this only hides it, and
     * onBackClick is not called.
     */
    private void onBackClicked(View v) {
        if (isSearchShowing()) {
            hideSearch();
        }
        else {
            if (listener != null) {
                listener.onBackClick();
            }
        }
    }

    private void onSearchClicked(View v) {
        if (listener != null) {
            listener.onSearchClick(searchView);
        }
    }

    private void onCancelClicked(View v) {
        if (listener != null) {
            hideSearch();
            listener.onSearchCancelled();
        }
    }

    private void onQueryFocusChanged(View v, boolean hasFocus) {
        if (listener != null) {
            listener.onQueryFocusChange(hasFocus);
        }
    }

    private void onMoreClicked(View v) {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false before inflation finishes, since searchContainer is still null then.
     */
    public final boolean isSearchShowing() {
        return (searchContainer != null) && (searchContainer.getVisibility() == VISIBLE);
    }
    public View getMoreMenus() {
        return moreButton;
    }
    /**
     * Makes the container visible, then calls setIconified(false) so the SearchView opens in its
     * expanded, editable state.
     */
    public final void showSearch() {
        if (searchContainer != null) {
            searchContainer.setVisibility(VISIBLE);
        }
        if (searchView != null) {
            searchView.setIconified(false);
        }
    }

    /**
     * Collapses the SearchView before hiding the container; after this, isSearchShowing returns
     * false.
     */
    public final void hideSearch() {
        if (searchView != null) {
            searchView.onActionViewCollapsed();
        }
        if (searchContainer != null) {
            searchContainer.setVisibility(GONE);
        }
    }

    /**
     * Callbacks for the bar's events; onSearchCancelled is called after hideSearch, so the search
     * is already hidden when it runs.
     */
    public interface TitleBarListener {
        void onBackClick();
        void onSearchClick(SearchView searchView);
        void onQueryFocusChange(boolean focused);
        void onSearchCancelled();
        void onMoreClick();
    }

}
