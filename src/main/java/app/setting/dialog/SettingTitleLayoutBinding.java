/*
 * Wraps the included title layout, whose root is itself the title bar. Binding therefore does no
 * child lookup: the root is cast once and used both as root and as titleBar.
 */
package app.setting.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtedor.app.basewidgets.CommonTitleBar;

/**
 * Binds setting_title_layout, the title bar that setting screens include.
 */
public final class SettingTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final CommonTitleBar rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  private SettingTitleLayoutBinding(@NonNull CommonTitleBar rootView, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public CommonTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTitleLayoutBinding bind(@NonNull View rootView) {
    // There is no id check here. A root that is not a CommonTitleBar fails with ClassCastException
    // instead of a missing-view error.
    CommonTitleBar titleBar = (CommonTitleBar) rootView;
    return new SettingTitleLayoutBinding(titleBar, titleBar);
  }
}
