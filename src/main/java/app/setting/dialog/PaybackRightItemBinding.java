/*
 * Inflates one privilege cell and finds its icon and name. It throws if either is missing. inflate
 * does the lookups itself, with nested null checks in place of a bind method.
 */
package app.setting.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.setting.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of setting_payback_right_item, one privilege cell of the retention offer grid.
 */
public final class PaybackRightItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightName;

  /**
   * The same object as rootView: the cell's root is also exposed as a public field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private PaybackRightItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightIcon,
      @NonNull TextView rightName, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.rightName = rightName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaybackRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand when asked. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.setting_payback_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is reassigned only before each lookup, so on failure it still holds the id that was not
    // found.
    int id = R.id.rightIcon;
    ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(root, id);
    if (rightIcon != null) {
      id = R.id.rightName;
      TextView rightName = (TextView) ViewBindings.findChildViewById(root, id);
      if (rightName != null) {
        LinearLayout rootLayout = (LinearLayout) root;
        // A non-LinearLayout root fails on the cast above. Otherwise, the same layout is passed as
        // both root and rootLayout.
        return new PaybackRightItemBinding(rootLayout, rightIcon, rightName, rootLayout);
      }
    }
    // The error message names the resource of the view that was missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
