/*
 * Binds the child row of the version history, a ConstraintLayout whose TextViews tvDate, tvOp and
 * tvUser are exposed as fields. inflate builds the row against an optional parent and attaches it
 * only on request. bind then looks up expandLayout, ivExpand and the three TextViews, in that
 * order. The first id not found ends binding with a NullPointerException that names it.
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

public final class ItemHistoryVersionChildBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOp;

  @NonNull
  public final TextView tvUser;

  /**
   * expandLayout and ivExpand are received but not kept; only the root and the three TextViews are
   * stored.
   */
  private ItemHistoryVersionChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout expandLayout, @NonNull ImageView ivExpand, @NonNull TextView tvDate,
      @NonNull TextView tvOp, @NonNull TextView tvUser) {
    this.rootView = rootView;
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
  public static ItemHistoryVersionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so layout params still come from parent while attaching
    // stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.item_history_version_child, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ItemHistoryVersionChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These two views are not exposed as fields, but the row still fails to bind without them.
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

      return new ItemHistoryVersionChildBinding((ConstraintLayout) rootView, expandLayout,
          ivExpand, tvDate, tvOp, tvUser);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
