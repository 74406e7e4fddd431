/*
 * Inflates the setting_dialog_payback_three layout and exposes selected children through typed
 * fields, with a RelativeLayout as the root. The static inflate method looks up every required id
 * in order, and the first null stops it with a NullPointerException naming that resource.
 * Otherwise it passes all the found views to the private constructor, in the same order as the
 * lookups.
 */
package app.setting.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.setting.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaybackThreeBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, unlike dialogRoot below, which is a ConstraintLayout child found
   * under it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeBt;

  @NonNull
  public final ConstraintLayout dialogRoot;

  /**
   * Held as a plain View, so inflate does no cast and any view type with this id is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rightRv;

  @NonNull
  public final TextView saveRightTv;

  /**
   * Every argument is non-null because only inflate calls this, after all its checks pass. Keep
   * the argument order identical to the call in inflate.
   */
  private PaybackThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView centerTv, @NonNull TextView closeBt,
      @NonNull ConstraintLayout dialogRoot, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView payBackTwoBg, @NonNull RecyclerView rightRv,
      @NonNull TextView saveRightTv) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.dialogRoot = dialogRoot;
    this.line1 = line1;
    this.line2 = line2;
    this.rightRv = rightRv;
    this.saveRightTv = saveRightTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaybackThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, so the caller attaches it, for example as dialog
    // content.
    View rootView = inflater.inflate(R.layout.setting_dialog_payback_three, null, false);
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup jumps past the return to the error path below, with id still holding the
    // failing lookup.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.centerTv;
      TextView centerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      id = R.id.closeBt;
      TextView closeBt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      ConstraintLayout dialogRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast is needed because the declared type is View.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.payBackTwoBg;
      ImageView payBackTwoBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payBackTwoBg == null) {
        break missingId;
      }

      id = R.id.rightRv;
      RecyclerView rightRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rightRv == null) {
        break missingId;
      }

      id = R.id.saveRightTv;
      TextView saveRightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveRightTv == null) {
        break missingId;
      }

      return new PaybackThreeBinding((RelativeLayout) rootView, bottomLayout, centerTv, closeBt,
          dialogRoot, line1, line2, payBackTwoBg, rightRv, saveRightTv);
    }
    // The numeric id is resolved to its resource name for the message. If line2 were the first
    // missing view, the message would name line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
