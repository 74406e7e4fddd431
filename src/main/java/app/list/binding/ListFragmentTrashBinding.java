/*
 * Inflates the trash screen and exposes its empty view, list and refresh layout as typed fields,
 * plus nested bindings for the included network banner, title bar and divider. bind checks six ids
 * in order. Three of them are included views, each wrapped by its own binding's bind, which casts
 * it to the expected widget type where needed. The root is cast to LinearLayout.
 */
package app.list.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtedor.app.facade.empty.EmptyView;
import com.evtedor.app.list.R;

public final class ListFragmentTrashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Wraps the included banner; NetworkBannerBinding requires it to be a NoNetworkBanner.
   */
  @NonNull
  public final NetworkBannerBinding networkBanner;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final DividerBinding topDivider;

  private ListFragmentTrashBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull NetworkBannerBinding networkBanner, @NonNull TitleBarBinding titleBar,
      @NonNull DividerBinding topDivider) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.networkBanner = networkBanner;
    this.titleBar = titleBar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root, which bind needs;
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.list_fragment_trash, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ListFragmentTrashBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message
    int id;
    // If a lookup returns null, control jumps past the return with id left on that view, for
    // example R.id.titleBar when the title bar include is absent.
    missingId: {
      id = R.id.mEmptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.networkBanner;
      View networkBanner = ViewBindings.findChildViewById(rootView, id);
      if (networkBanner == null) {
        break missingId;
      }
      // Casts to NoNetworkBanner, so a different widget under this id throws ClassCastException
      // rather than the missing-view error.
      NetworkBannerBinding networkBannerBinding = NetworkBannerBinding.bind(networkBanner);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Same pattern for the title bar, which must be a CommonTitleBar.
      TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      // DividerBinding does no cast, so any view type under topDivider is accepted.
      DividerBinding topDividerBinding = DividerBinding.bind(topDivider);

      return new ListFragmentTrashBinding((LinearLayout) rootView, emptyView, rvList,
          swipeRefreshLayout, networkBannerBinding, titleBarBinding, topDividerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
