/*
 * Finds the four child views of the widgets_upgrade_dialog layout once and holds them in final
 * fields, throwing right away if any is absent. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each id in turn and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtedor.app.widgets.R;

/**
 * Typed handles to the views of the widgets_upgrade_dialog layout, whose root must be a
 * LinearLayout.
 */
public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final TextView btnUpgrade2;

  private UpgradeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvTip, @NonNull TextView btnUpgrade, @NonNull TextView btnUpgrade2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
    this.btnUpgrade = btnUpgrade;
    this.btnUpgrade2 = btnUpgrade2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes of the XML root have nothing to be measured against.
   */
  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the view by hand if asked, so the returned root is the
    // one that was attached. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widgets_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break the error names the view that was not found.
    int id;
    // A labeled block: any failed lookup breaks out to the throw, and only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.mIvClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mTvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.mBtnUpgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.mBtnUpgrade2;
      TextView btnUpgrade2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new UpgradeDialogBinding((LinearLayout) rootView, ivClose, tvTip, btnUpgrade,
          btnUpgrade2);
    }
    // For example, a layout lacking mTvTip throws with the resource name of mTvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
