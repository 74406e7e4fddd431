/*
 * Wraps a single view that is itself the divider. bind does no lookup or cast, so any view is
 * accepted, and rootView and divider are the same object.
 */
package app.list.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  private DividerBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    return new DividerBinding(rootView, rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
