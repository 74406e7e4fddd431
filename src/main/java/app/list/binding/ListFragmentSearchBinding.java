/*
 * Inflates the search screen and exposes its search box container, result list, empty view and
 * history section as typed fields. inflate builds the tree against the optional parent, attaches
 * it only on request, and passes the root to the private bind. bind checks six required children
 * in a fixed order and throws a NullPointerException naming the first absent one. The root is cast
 * to RelativeLayout.
 */
package app.list.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtedor.app.facade.empty.SearchEmptyView;
import com.evtedor.app.list.R;
import com.evtedor.app.widgets.skin.CommonSearchViewContainer2;

public final class ListFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id chearSearchHistory in the layout.
   */
  @NonNull
  public final ImageView clearSearchHistory;

  @NonNull
  public final SearchEmptyView emptyView;

  /**
   * Result list; the history list is the separate searchHistoryRv.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonSearchViewContainer2 mSearchContainer;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final RecyclerView searchHistoryRv;

  private ListFragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearSearchHistory, @NonNull SearchEmptyView emptyView,
      @NonNull RecyclerView rvList, @NonNull CommonSearchViewContainer2 searchContainer,
      @NonNull LinearLayout searchHistoryLayout, @NonNull RecyclerView searchHistoryRv) {
    this.rootView = rootView;
    this.clearSearchHistory = clearSearchHistory;
    this.emptyView = emptyView;
    this.rvList = rvList;
    this.mSearchContainer = searchContainer;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHistoryRv = searchHistoryRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching keeps the parent's LayoutParams while the call still
    // returns the layout root for bind.
    View root = inflater.inflate(R.layout.list_fragment_search, parent, false);
    // Requires a non-null parent, since calling addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ListFragmentSearchBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message
    int id;
    // Lookups run in the order below. If both mEmptyView and searchHistoryRv are missing, only
    // mEmptyView is reported, because the first break ends the checks.
    missingId: {
      id = R.id.chearSearchHistory;
      ImageView clearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchHistory == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      SearchEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.mSearchContainer;
      CommonSearchViewContainer2 searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchHistoryLayout;
      LinearLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.searchHistoryRv;
      RecyclerView searchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout with another root type throws
      // ClassCastException here.
      return new ListFragmentSearchBinding((RelativeLayout) rootView, clearSearchHistory, emptyView,
          rvList, searchContainer, searchHistoryLayout, searchHistoryRv);
    }
    // getResourceName turns the numeric id into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
