/*
 * Turns a BooleanCallback result into a call on the presenter, choosing the camera or the storage
 * permission handler by the kind fixed at construction.
 */
package account.setting;

import share.api2.BooleanCallback;

public final class AccountSettingCallback implements BooleanCallback {
  public final int kind;
  public final AccountSettingPresenter presenter;

  @Override
  public final void onResult(boolean p0) {
    // Any kind other than 0, negatives included, means storage.
    switch (kind) {
      case 0:
        AccountSettingPresenter.onCameraPermissionResult(presenter, p0);
        return;
      default:
        AccountSettingPresenter.onStoragePermissionResult(presenter, p0);
        return;
    }
  }

  public AccountSettingCallback(AccountSettingPresenter accountSettingPresenter, int kind) {
    this.kind = kind;
    this.presenter = accountSettingPresenter;
  }
}
