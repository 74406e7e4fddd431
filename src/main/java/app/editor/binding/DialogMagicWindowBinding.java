/*
 * Inflates the magic window dialog layout and binds its child views to public final fields,
 * failing at once if the layout lacks one. inflate builds the view tree with no parent and passes
 * it to bind. bind finds each child by id in turn and calls the private constructor only when
 * every lookup has succeeded. The root must be a ConstraintLayout, because bind casts it, and the
 * binding holds view references and no other state.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtedor.app.editor.R;

public final class DialogMagicWindowBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private; getRootLayout returns it with its concrete ConstraintLayout type, and getRoot
   * returns it as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button magicWindowButton;

  @NonNull
  public final ImageView magicWindowClose;

  @NonNull
  public final ImageView magicWindowImage;

  @NonNull
  public final TextView magicWindowInfo;

  /**
   * Also receives magicWindowLayout and magicWindowTitle, but only rootView and the four public
   * views are stored in fields.
   */
  private DialogMagicWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button magicWindowButton, @NonNull ImageView magicWindowClose,
      @NonNull ImageView magicWindowImage, @NonNull TextView magicWindowInfo,
      @NonNull ConstraintLayout magicWindowLayout, @NonNull TextView magicWindowTitle) {
    this.rootView = rootView;
    this.magicWindowButton = magicWindowButton;
    this.magicWindowClose = magicWindowClose;
    this.magicWindowImage = magicWindowImage;
    this.magicWindowInfo = magicWindowInfo;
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
  public static DialogMagicWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree comes back detached, so the caller must
    // attach the root itself.
    View rootView = inflater.inflate(R.layout.editor_dialog_magic_window, null, false);
    return bind(rootView);
  }

  @NonNull
  private static DialogMagicWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The field is named magicWindowButton, but the id it is found by is magicWindowBtn.
      id = R.id.magicWindowBtn;
      Button magicWindowButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicWindowButton == null) {
        break missingId;
      }

      id = R.id.magicWindowClose;
      ImageView magicWindowClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicWindowClose == null) {
        break missingId;
      }

      id = R.id.magicWindowImage;
      ImageView magicWindowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicWindowImage == null) {
        break missingId;
      }

      id = R.id.magicWindowInfo;
      TextView magicWindowInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicWindowInfo == null) {
        break missingId;
      }

      ConstraintLayout magicWindowLayout = (ConstraintLayout) rootView;

      // The title is not kept in a field, yet a layout without it still makes bind throw.
      id = R.id.magicWindowTitle;
      TextView magicWindowTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicWindowTitle == null) {
        break missingId;
      }

      return new DialogMagicWindowBinding((ConstraintLayout) rootView, magicWindowButton,
          magicWindowClose, magicWindowImage, magicWindowInfo, magicWindowLayout,
          magicWindowTitle);
    }
    // Reached only through a break, with id still holding the failed lookup, so the message names
    // that view, e.g. a name ending in :id/magicWindowInfo when the info TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
