/*
 * Inflates the list_bottom_create_fragment layout and exposes its close button, container, loading
 * view and template-group list as typed fields. inflate inflates against the parent, optionally
 * adds the result to it, then passes the new root to bind. bind checks four required children in
 * order and casts the root to LinearLayout.
 */
package app.list.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtedor.app.list.R;
import com.evtedor.app.widgets.skin.PressImageView;

public final class ListBrimeNoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressImageView closeButton;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as a plain View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View loadingLayout;

  @NonNull
  public final RecyclerView rvTemplateGroup;

  private ListBrimeNoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PressImageView closeButton, @NonNull FrameLayout flContainer,
      @NonNull View loadingLayout, @NonNull RecyclerView rvTemplateGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.flContainer = flContainer;
    this.loadingLayout = loadingLayout;
    this.rvTemplateGroup = rvTemplateGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBrimeNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while still returning the layout's own root. With true, inflate would return parent, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.list_bottom_create_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ListBrimeNoFragmentBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message
    int id;
    // Each failed lookup breaks out with id naming that view. For example, if mLoadingLayout is
    // missing, mClose and mFlContainer have already passed and the exception names mLoadingLayout.
    missingId: {
      id = R.id.mClose;
      PressImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mFlContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mLoadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mRvTemplateGroup;
      RecyclerView rvTemplateGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateGroup == null) {
        break missingId;
      }

      return new ListBrimeNoFragmentBinding((LinearLayout) rootView, closeButton, flContainer,
          loadingLayout, rvTemplateGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
