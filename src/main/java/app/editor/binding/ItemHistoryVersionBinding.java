/*
 * Binds one row of the version history list: a ConstraintLayout holding dividerLine,
 * dividerLineChild, expandLayout with ivExpand, and the TextViews tvDate, tvOp and tvUser. inflate
 * builds the row against an optional parent and adds it there only on request. bind then finds all
 * seven children by id and passes them to the private constructor, which stores each one. A
 * missing child stops binding with a NullPointerException that names its id.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtedor.app.editor.R;

public final class ItemHistoryVersionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as ConstraintLayout, so the cast in bind throws ClassCastException if the row layout is
   * given another root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dividerLine and dividerLineChild are found as plain View with no cast, so any widget type may
   * sit under those ids.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLineChild;

  @NonNull
  public final RelativeLayout expandLayout;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOp;

  @NonNull
  public final TextView tvUser;

  private ItemHistoryVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull View dividerLineChild,
      @NonNull RelativeLayout expandLayout, @NonNull ImageView ivExpand, @NonNull TextView tvDate,
      @NonNull TextView tvOp, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.dividerLineChild = dividerLineChild;
    this.expandLayout = expandLayout;
    this.ivExpand = ivExpand;
    this.tvDate = tvDate;
    this.tvOp = tvOp;
    this.tvUser = tvUser;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot stays false, so attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.item_history_version, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ItemHistoryVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.dividerLineChild;
      View dividerLineChild = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerLineChild == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      RelativeLayout expandLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOp;
      TextView tvOp = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOp == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new ItemHistoryVersionBinding((ConstraintLayout) rootView, dividerLine, dividerLineChild,
          expandLayout, ivExpand, tvDate, tvOp, tvUser);
    }
    // id holds the failed lookup, so a row without tvOp, for example, reports a name ending in
    // :id/tvOp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
