/*
 * Wraps an included view that is itself the network banner. bind casts the root to
 * NoNetworkBanner, throwing ClassCastException for any other type, and uses that one object as
 * both rootView and networkBanner.
 */
package app.list.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtedor.app.widgets.NoNetworkBanner;

public final class NetworkBannerBinding implements ViewBinding {
  @NonNull
  private final NoNetworkBanner rootView;

  @NonNull
  public final NoNetworkBanner networkBanner;

  private NetworkBannerBinding(@NonNull NoNetworkBanner rootView,
      @NonNull NoNetworkBanner networkBanner) {
    this.rootView = rootView;
    this.networkBanner = networkBanner;
  }

  @NonNull
  public static NetworkBannerBinding bind(@NonNull View rootView) {
    NoNetworkBanner networkBanner = (NoNetworkBanner) rootView;
    return new NetworkBannerBinding(networkBanner, networkBanner);
  }

  /**
   * Declared to return View, although the stored root is a NoNetworkBanner.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
