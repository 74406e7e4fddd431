/*
 * Wraps an included view that is itself the title bar. bind casts the root to CommonTitleBar,
 * failing with ClassCastException otherwise, and stores that single object as both rootView and
 * titleBar.
 */
package app.list.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtedor.app.basewidgets.CommonTitleBar;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final CommonTitleBar rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  private TitleBarBinding(@NonNull CommonTitleBar rootView, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    CommonTitleBar titleBar = (CommonTitleBar) rootView;
    return new TitleBarBinding(titleBar, titleBar);
  }

  /**
   * Returns the same object as titleBar.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
