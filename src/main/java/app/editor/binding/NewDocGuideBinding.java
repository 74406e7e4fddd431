/*
 * Binds the new doc guide, a ScrollView whose ten child views are exposed as fields:
 * importFileLayout, mubuSelectedLayout, templateCenterLayout, three numbered template
 * LinearLayouts with one TextView each, and userGuideLayout. inflate builds the tree against an
 * optional parent and attaches it only when asked. bind then finds every child by id in a fixed
 * order and builds the binding only if all of them are present. The first missing id stops binding
 * with a NullPointerException that names it.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.editor.R;

public final class NewDocGuideBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as ScrollView; bind casts the inflated root to it, so giving the layout another root
   * type makes binding throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout importFileLayout;

  @NonNull
  public final LinearLayout mubuSelectedLayout;

  @NonNull
  public final LinearLayout templateCenterLayout;

  /**
   * templateGroup1Tv to templateGroup3Tv and templateLayout1 to templateLayout3 are separate
   * fields, each found by the id of the same name; the binding itself sets up no link between a
   * TextView and its layout.
   */
  @NonNull
  public final TextView templateGroup1Tv;

  @NonNull
  public final TextView templateGroup2Tv;

  @NonNull
  public final TextView templateGroup3Tv;

  @NonNull
  public final LinearLayout templateLayout1;

  @NonNull
  public final LinearLayout templateLayout2;

  @NonNull
  public final LinearLayout templateLayout3;

  @NonNull
  public final LinearLayout userGuideLayout;

  /**
   * Many arguments share a type, so swapping two of them in a call still compiles but binds the
   * wrong views; the call in bind must keep this order.
   */
  private NewDocGuideBinding(@NonNull ScrollView rootView, @NonNull LinearLayout importFileLayout,
      @NonNull LinearLayout mubuSelectedLayout, @NonNull LinearLayout templateCenterLayout,
      @NonNull TextView templateGroup1Tv, @NonNull TextView templateGroup2Tv,
      @NonNull TextView templateGroup3Tv, @NonNull LinearLayout templateLayout1,
      @NonNull LinearLayout templateLayout2, @NonNull LinearLayout templateLayout3,
      @NonNull LinearLayout userGuideLayout) {
    this.rootView = rootView;
    this.importFileLayout = importFileLayout;
    this.mubuSelectedLayout = mubuSelectedLayout;
    this.templateCenterLayout = templateCenterLayout;
    this.templateGroup1Tv = templateGroup1Tv;
    this.templateGroup2Tv = templateGroup2Tv;
    this.templateGroup3Tv = templateGroup3Tv;
    this.templateLayout1 = templateLayout1;
    this.templateLayout2 = templateLayout2;
    this.templateLayout3 = templateLayout3;
    this.userGuideLayout = userGuideLayout;
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDocGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only takes layout params from parent; adding the
    // root to parent is left to attachToParent below.
    View root = inflater.inflate(R.layout.editor_new_doc_guide, parent, false);
    // When attachToParent is true, a non-null parent is required, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static NewDocGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing the error names the
      // first of them, here importFileLayout before the rest.
      id = R.id.importFileLayout;
      LinearLayout importFileLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (importFileLayout == null) {
        break missingId;
      }

      id = R.id.mubuSelectedLayout;
      LinearLayout mubuSelectedLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mubuSelectedLayout == null) {
        break missingId;
      }

      id = R.id.templateCenterLayout;
      LinearLayout templateCenterLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (templateCenterLayout == null) {
        break missingId;
      }

      id = R.id.templateGroup1Tv;
      TextView templateGroup1Tv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (templateGroup1Tv == null) {
        break missingId;
      }

      id = R.id.templateGroup2Tv;
      TextView templateGroup2Tv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (templateGroup2Tv == null) {
        break missingId;
      }

      id = R.id.templateGroup3Tv;
      TextView templateGroup3Tv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (templateGroup3Tv == null) {
        break missingId;
      }

      id = R.id.templateLayout1;
      LinearLayout templateLayout1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (templateLayout1 == null) {
        break missingId;
      }

      id = R.id.templateLayout2;
      LinearLayout templateLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (templateLayout2 == null) {
        break missingId;
      }

      id = R.id.templateLayout3;
      LinearLayout templateLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (templateLayout3 == null) {
        break missingId;
      }

      id = R.id.userGuideLayout;
      LinearLayout userGuideLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userGuideLayout == null) {
        break missingId;
      }

      return new NewDocGuideBinding((ScrollView) rootView, importFileLayout, mubuSelectedLayout,
          templateCenterLayout, templateGroup1Tv, templateGroup2Tv, templateGroup3Tv, templateLayout1,
          templateLayout2, templateLayout3, userGuideLayout);
    }
    // id still holds the lookup that broke out of the block, e.g. a layout without userGuideLayout
    // gives a message ending in :id/userGuideLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
