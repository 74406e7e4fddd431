/*
 * Inflates the setting_dialog_payback_one layout and exposes its child views as typed final
 * fields, so dialog code can reach them without repeated lookups. The private constructor means
 * callers get instances only through the static inflate method. inflate inflates the layout with
 * no parent, finds each required child by id in a fixed order, and passes them all to the
 * constructor. If any lookup returns null, construction stops at that id and a
 * NullPointerException names the resource, so a returned binding never has a null field. getRoot
 * returns the inflated root for the caller to attach, for example as a dialog's content view.
 */
package app.setting.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtedor.setting.R;
import com.evtedor.setting.view.BoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaybackOneBinding implements ViewBinding {
  /**
   * Root of the inflated tree. inflate casts it to ConstraintLayout only when it builds the
   * instance, after all child lookups succeed, so a layout with a different top element fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from a view found under the root and is never
   * reassigned, so callers read these fields directly instead of calling findViewById.
   */
  @NonNull
  public final ImageView aliPayIv;

  @NonNull
  public final TextView aliPayTv;

  @NonNull
  public final TextView averagePriceTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed as BoldTextView, so the view with this id must be that class or a subclass, or the cast
   * in inflate throws ClassCastException.
   */
  @NonNull
  public final BoldTextView discountPriceTv;

  @NonNull
  public final TextView leftHourTv;

  @NonNull
  public final TextView leftMinTv;

  @NonNull
  public final TextView leftSecondsTv;

  @NonNull
  public final TextView licenseTv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final BoldTextView payBtn;

  @NonNull
  public final BoldTextView priceTv;

  @NonNull
  public final BoldTextView productNameTv;

  @NonNull
  public final ImageView wxPayIv;

  @NonNull
  public final TextView wxPayTv;

  /**
   * Called only from inflate after every lookup succeeded, so each argument is non-null here. The
   * argument order must match the call in inflate exactly: many parameters share the TextView or
   * BoldTextView type, so a swap would still compile and wire the wrong view to a field.
   */
  private PaybackOneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aliPayIv,
      @NonNull TextView aliPayTv, @NonNull TextView averagePriceTv, @NonNull ImageView bgIv,
      @NonNull TextView bottomDotTv1, @NonNull TextView bottomDotTv2, @NonNull TextView bottomTv1,
      @NonNull TextView bottomTv2, @NonNull ImageView closeIv,
      @NonNull BoldTextView discountPriceTv, @NonNull TextView leftHourTv,
      @NonNull TextView leftMinTv, @NonNull TextView leftSecondsTv, @NonNull TextView licenseTv,
      @NonNull ImageView middleIv, @NonNull BoldTextView middleTv1,
      @NonNull TextView originPriceTv, @NonNull BoldTextView payBtn,
      @NonNull LinearLayout payMethodLayout, @NonNull BoldTextView priceTv,
      @NonNull BoldTextView productNameTv, @NonNull BoldTextView topTv1,
      @NonNull BoldTextView topTv2, @NonNull BoldTextView topTv3, @NonNull ImageView wxPayIv,
      @NonNull TextView wxPayTv) {
    this.rootView = rootView;
    this.aliPayIv = aliPayIv;
    this.aliPayTv = aliPayTv;
    this.averagePriceTv = averagePriceTv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.discountPriceTv = discountPriceTv;
    this.leftHourTv = leftHourTv;
    this.leftMinTv = leftMinTv;
    this.leftSecondsTv = leftSecondsTv;
    this.licenseTv = licenseTv;
    this.originPriceTv = originPriceTv;
    this.payBtn = payBtn;
    this.priceTv = priceTv;
    this.productNameTv = productNameTv;
    this.wxPayIv = wxPayIv;
    this.wxPayTv = wxPayTv;
  }

  /**
   * Implements ViewBinding by returning the same root instance on every call; it never inflates
   * again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToRoot false returns the layout's own root, detached, without
   * layout params from a container, and the caller decides where it goes. Each call builds a fresh
   * view tree and a new binding.
   */
  @NonNull
  public static PaybackOneBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.setting_dialog_payback_one, null, false);
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets every failed check jump straight to the error path with id still
    // holding the failing lookup. Normal flow cannot fall out of the block because its last
    // statement is a return.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If both aliPayIv and wxPayTv were
      // missing, only aliPayIv would be reported, because it is checked first.
      id = R.id.aliPayIv;
      ImageView aliPayIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aliPayIv == null) {
        break missingId;
      }

      id = R.id.aliPayTv;
      TextView aliPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aliPayTv == null) {
        break missingId;
      }

      id = R.id.averagePriceTv;
      TextView averagePriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (averagePriceTv == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // These ids are required as strictly as the others: if any of them is missing from the
      // layout, inflate throws.
      id = R.id.bottomDotTv1;
      TextView bottomDotTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomDotTv1 == null) {
        break missingId;
      }

      id = R.id.bottomDotTv2;
      TextView bottomDotTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomDotTv2 == null) {
        break missingId;
      }

      id = R.id.bottomTv1;
      TextView bottomTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTv1 == null) {
        break missingId;
      }

      id = R.id.bottomTv2;
      TextView bottomTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTv2 == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.discountPriceTv;
      BoldTextView discountPriceTv = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.leftHourTv;
      TextView leftHourTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftHourTv == null) {
        break missingId;
      }

      id = R.id.leftMinTv;
      TextView leftMinTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftMinTv == null) {
        break missingId;
      }

      id = R.id.leftSecondsTv;
      TextView leftSecondsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftSecondsTv == null) {
        break missingId;
      }

      id = R.id.licenseTv;
      TextView licenseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (licenseTv == null) {
        break missingId;
      }

      id = R.id.middleIv;
      ImageView middleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (middleIv == null) {
        break missingId;
      }

      id = R.id.middleTv1;
      BoldTextView middleTv1 = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (middleTv1 == null) {
        break missingId;
      }

      id = R.id.originPriceTv;
      TextView originPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      BoldTextView payBtn = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.payMethodLayout;
      LinearLayout payMethodLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payMethodLayout == null) {
        break missingId;
      }

      id = R.id.priceTv;
      BoldTextView priceTv = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      BoldTextView productNameTv = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.topTv1;
      BoldTextView topTv1 = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (topTv1 == null) {
        break missingId;
      }

      id = R.id.topTv2;
      BoldTextView topTv2 = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (topTv2 == null) {
        break missingId;
      }

      id = R.id.topTv3;
      BoldTextView topTv3 = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (topTv3 == null) {
        break missingId;
      }

      id = R.id.wxPayIv;
      ImageView wxPayIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wxPayIv == null) {
        break missingId;
      }

      id = R.id.wxPayTv;
      TextView wxPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wxPayTv == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A missing child therefore
      // reports its id before a wrong root type can raise ClassCastException.
      return new PaybackOneBinding((ConstraintLayout) rootView, aliPayIv, aliPayTv, averagePriceTv,
          bgIv, bottomDotTv1, bottomDotTv2, bottomTv1, bottomTv2, closeIv, discountPriceTv,
          leftHourTv, leftMinTv, leftSecondsTv, licenseTv, middleIv, middleTv1, originPriceTv,
          payBtn, payMethodLayout, priceTv, productNameTv, topTv1, topTv2, topTv3, wxPayIv, wxPayTv
          );
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never need a null check on the
    // result and learn the missing id as soon as inflation happens.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
