/*
 * Wraps an included view that is itself an android Space. bind casts the root, throwing
 * ClassCastException for any other type, and stores the same object as both rootView and space.
 */
package app.list.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  @NonNull
  public final Space space;

  private SpaceBinding(@NonNull Space rootView, @NonNull Space space) {
    this.rootView = rootView;
    this.space = space;
  }

  @NonNull
  public static SpaceBinding bind(@NonNull View rootView) {
    Space space = (Space) rootView;
    return new SpaceBinding(space, space);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
