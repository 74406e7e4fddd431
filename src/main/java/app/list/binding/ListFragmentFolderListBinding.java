/*
 * Inflates the folder list screen and exposes its banner, empty view, list, refresh layout and
 * container as typed fields, plus three nested bindings for included layouts. bind checks each
 * required child in order. For the drag item, top bar and top divider, it finds the included view
 * and hands it to that child binding's bind, which does its own checks or casts. Any failure
 * surfaces as an exception thrown from this bind.
 */
package app.list.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtedor.app.facade.empty.EmptyView;
import com.evtedor.app.list.BannerVip;
import com.evtedor.app.list.R;

public final class ListFragmentFolderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerVip banner;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Nested binding over the included drag item view; its fields are looked up inside that subtree
   * only.
   */
  @NonNull
  public final CardStackItemBinding dragItemLayout;

  @NonNull
  public final RelativeLayout mRvContainer;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Wraps the top bar view, which SpaceBinding requires to be an android Space.
   */
  @NonNull
  public final SpaceBinding topBar;

  @NonNull
  public final DividerBinding topDivider;

  private ListFragmentFolderListBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerVip banner, @NonNull EmptyView emptyView, @NonNull CardStackItemBinding dragItem,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rvContainer,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SpaceBinding topBar, @NonNull DividerBinding topDivider) {
    this.rootView = rootView;
    this.banner = banner;
    this.emptyView = emptyView;
    this.dragItemLayout = dragItem;
    this.mRvContainer = rvContainer;
    this.mRvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets parent-derived LayoutParams and
    // bind sees the layout root rather than parent. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_fragment_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ListFragmentFolderListBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message
    int id;
    missingId: {
      id = R.id.bannerLayout;
      BannerVip banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.dragItemLayout;
      // The included view is found as a plain View first, so a missing include is reported under
      // dragItemLayout's name.
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }
      // Throws its own NullPointerException naming the missing card-stack child if that subtree is
      // incomplete; the exception propagates out of this bind unchanged.
      CardStackItemBinding dragItem = CardStackItemBinding.bind(dragView);

      id = R.id.mEmptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mRvContainer;
      RelativeLayout rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Casts the view to Space; any other widget type throws ClassCastException here rather than
      // a missing-view error.
      SpaceBinding topBarBinding = SpaceBinding.bind(topBar);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      DividerBinding topDividerBinding = DividerBinding.bind(topDivider);

      // The root is cast to RelativeLayout here, so a different root type throws
      // ClassCastException only after all lookups have passed.
      return new ListFragmentFolderListBinding((RelativeLayout) rootView, banner, emptyView, dragItem,
          (RelativeLayout) rootView, rvContainer, rvList, swipeRefreshLayout, topBarBinding,
          topDividerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
