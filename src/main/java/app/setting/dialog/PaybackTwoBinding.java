/*
 * Inflates the setting_dialog_payback_two layout and exposes four children through typed fields.
 * inflate looks up each id in a fixed order and, on the first null, throws a NullPointerException
 * that names that resource. Otherwise it builds the binding through the private constructor.
 */
package app.setting.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtedor.setting.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaybackTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView licenseTv;

  @NonNull
  public final ImageView payBackTwoBg;

  @NonNull
  public final TextView payBackTwoBt;

  /**
   * Only inflate calls this, after every lookup succeeded, so all the arguments are non-null.
   */
  private PaybackTwoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView licenseTv, @NonNull ImageView payBackTwoBg,
      @NonNull TextView payBackTwoBt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.licenseTv = licenseTv;
    this.payBackTwoBg = payBackTwoBg;
    this.payBackTwoBt = payBackTwoBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaybackTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached.
    View rootView = inflater.inflate(R.layout.setting_dialog_payback_two, null, false);
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed check breaks out here with id still holding the lookup that failed. If closeIv and
    // payBackTwoBt were both missing, only closeIv would be reported.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.licenseTv;
      TextView licenseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (licenseTv == null) {
        break missingId;
      }

      id = R.id.payBackTwoBg;
      ImageView payBackTwoBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payBackTwoBg == null) {
        break missingId;
      }

      id = R.id.payBackTwoBt;
      TextView payBackTwoBt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payBackTwoBt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new PaybackTwoBinding((ConstraintLayout) rootView, closeIv, licenseTv, payBackTwoBg,
          payBackTwoBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
