/*
 * Binds an already inflated card-stack item view tree to typed fields. It has no inflate method,
 * so a parent binding hands it the included view. bind looks up each required child by id in a
 * fixed order inside a labeled block. The first lookup that returns null breaks out, and the id
 * left in id becomes the resource name in a NullPointerException. Once every lookup succeeds, the
 * private constructor stores the views, and the root RelativeLayout serves as both getRoot and
 * mRLDragContainer.
 */
package app.list.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evtedor.app.list.R;

public final class CardStackItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView mIvDragBack;

  @NonNull
  public final RoundedImageView mIvShadowBack;

  /**
   * Holds the FrameLayout found under fl_iv_back_container.
   */
  @NonNull
  public final FrameLayout mRLDragBack;

  @NonNull
  public final TextView mTvDragCount;

  @NonNull
  public final RoundedImageView mIvDragFront;

  @NonNull
  public final RoundedImageView mIvShadowFront;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout mRLDragContainer;

  @NonNull
  public final RelativeLayout frontContainerLayout;

  @NonNull
  public final FrameLayout frontContainer;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null.
   */
  private CardStackItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backContainer, @NonNull FrameLayout frontContainer,
      @NonNull RoundedImageView back, @NonNull RoundedImageView backShadow,
      @NonNull RoundedImageView front, @NonNull RoundedImageView frontShadow,
      @NonNull RelativeLayout itemLayout, @NonNull RelativeLayout backContainerLayout,
      @NonNull RelativeLayout frontContainerLayout, @NonNull TextView count) {
    this.rootView = rootView;
    this.mRLDragBack = backContainer;
    this.frontContainer = frontContainer;
    this.mIvDragBack = back;
    this.mIvShadowBack = backShadow;
    this.mIvDragFront = front;
    this.mIvShadowFront = frontShadow;
    this.mRLDragContainer = itemLayout;
    this.frontContainerLayout = frontContainerLayout;
    this.mTvDragCount = count;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStackItemBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message
    int id;
    // break missingId skips the return and lands on the lines after the block, so reaching them
    // always means a lookup failed.
    missingId: {
      id = R.id.fl_iv_back_container;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // of them has the id.
      FrameLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.fl_iv_front_container;
      FrameLayout frontContainer = ViewBindings.findChildViewById(rootView, id);
      if (frontContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      RoundedImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_back_shadow;
      RoundedImageView backShadow = ViewBindings.findChildViewById(rootView, id);
      if (backShadow == null) {
        break missingId;
      }

      id = R.id.iv_front;
      RoundedImageView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.iv_front_shadow;
      RoundedImageView frontShadow = ViewBindings.findChildViewById(rootView, id);
      if (frontShadow == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. If the layout root is not a RelativeLayout, this
      // throws ClassCastException after the six checks above, instead of the missing-view error.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.rl_iv_back_container;
      RelativeLayout backContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (backContainerLayout == null) {
        break missingId;
      }

      id = R.id.rl_iv_front_container;
      RelativeLayout frontContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontContainerLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // itemLayout is passed twice: once as the root and once as mRLDragContainer.
      return new CardStackItemBinding(itemLayout, backContainer, frontContainer, back, backShadow,
          front, frontShadow, itemLayout, backContainerLayout, frontContainerLayout, count);
    }
    // Example: if iv_front is absent, id still holds R.id.iv_front, and getResourceName yields its
    // full package:id/iv_front name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
