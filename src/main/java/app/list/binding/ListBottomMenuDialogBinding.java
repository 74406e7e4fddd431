/*
 * Inflates the bottom menu dialog layout and exposes its views as typed fields. inflate builds the
 * view tree with no parent and hands the root to the private bind. bind looks up seven children by
 * id in order and throws a NullPointerException naming the first missing one. The root is cast to
 * NestedScrollView and returned from getRoot.
 */
package app.list.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtedor.app.list.R;

public final class ListBottomMenuDialogBinding implements ViewBinding {
  @NonNull
  private final androidx.core.widget.NestedScrollView rootView;

  @NonNull
  public final ImageView closeSheet;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llActionBottomMenuContainer;

  @NonNull
  public final LinearLayout llActionTopMenuContainer;

  /**
   * Refers to the root NestedScrollView, the same object getRoot returns.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView llContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ListBottomMenuDialogBinding(
      @NonNull androidx.core.widget.NestedScrollView rootView,
      @NonNull ImageView closeSheet, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llActionBottomMenuContainer,
      @NonNull LinearLayout llActionTopMenuContainer, @NonNull LinearLayout llContainer,
      @NonNull androidx.core.widget.NestedScrollView llContainer2, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeSheet = closeSheet;
    this.flContainer = flContainer;
    this.llActionBottomMenuContainer = llActionBottomMenuContainer;
    this.llActionTopMenuContainer = llActionTopMenuContainer;
    this.llContainer = llContainer2;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent returns the layout root detached and without parent-derived
    // LayoutParams, so the caller must place it in a container itself.
    View root = inflater.inflate(R.layout.list_bottom_menu_dialog, null, false);
    return bind(root);
  }

  @NonNull
  private static ListBottomMenuDialogBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message
    int id;
    // The first null lookup breaks out of this block with id still naming that view.
    missingId: {
      id = R.id.closeSheetIv;
      ImageView closeSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeSheet == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_action_bottom_menu_container;
      LinearLayout llActionBottomMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionBottomMenuContainer == null) {
        break missingId;
      }

      id = R.id.ll_action_top_menu_container;
      LinearLayout llActionTopMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionTopMenuContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a NestedScrollView
      // fails here with ClassCastException.
      androidx.core.widget.NestedScrollView llContainer2 = (androidx.core.widget.NestedScrollView) rootView;

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and llContainer2 are the same object, so getRoot and llContainer both return it.
      return new ListBottomMenuDialogBinding((androidx.core.widget.NestedScrollView) rootView,
          closeSheet, flContainer, llActionBottomMenuContainer, llActionTopMenuContainer,
          llContainer, llContainer2, subTitle, title);
    }
    // Example: if tv_title is missing, the six earlier lookups pass, id holds R.id.tv_title, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
