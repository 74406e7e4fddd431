/*
 * Inflates the setting_qrcode_pay_dialog layout and exposes its close icon, QR image and two text
 * views through typed fields. inflate looks up each required child by id, and the first missing
 * one stops it with a NullPointerException naming that resource. The root itself is taken directly
 * as a ConstraintLayout, without an id lookup, and passed to the constructor both as the root and
 * as rootLayout.
 */
package app.setting.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtedor.setting.R;
import com.evtedor.setting.view.BoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrCodePayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeSheetIv;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * rootLayout is the same object as rootView, because inflate passes the cast root for both.
   */
  private QrCodePayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeSheetIv, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView qrCodeIv, @NonNull TextView tvDesc, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.closeSheetIv = closeSheetIv;
    this.qrCodeIv = qrCodeIv;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodePayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the caller attaches the returned root.
    View rootView = inflater.inflate(R.layout.setting_qrcode_pay_dialog, null, false);
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.closeSheetIv;
      ImageView closeSheetIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeSheetIv == null) {
        break missingId;
      }

      // The root needs no lookup, so it has no missing-id case. This cast runs before the qrCodeIv
      // lookup, so a root of another type throws ClassCastException even if later children are
      // also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.qrCodeIv;
      ImageView qrCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTextView tvTitle = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root goes in twice, once as the binding's root and once as rootLayout.
      return new QrCodePayDialogBinding((ConstraintLayout) rootView, closeSheetIv, rootLayout,
          qrCodeIv, tvDesc, tvTitle);
    }
    // Reached only by a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
