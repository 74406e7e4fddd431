/*
 * Adapts presenter mapping steps to Function2: apply forwards the input to one of five static
 * presenter methods, chosen by kind, and returns whatever that method returns.
 */
package account.setting;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.rnbridge.JSBody;
import com.evtedor.setting.account.model.SetPhotoBase64Params;

import functional.Function2;

public final class AccountSettingMapper implements Function2 {
  public final int kind;
  public final AccountSettingPresenter presenter;

  @Override
  public final Object apply(Object p0) {
    // Kind 0 takes photo upload params, 1 and 2 take booleans, 3 takes an account; any other kind
    // treats the input as a JSBody.
    switch (kind) {
      case 0:
        return AccountSettingPresenter.uploadPhoto(presenter, (SetPhotoBase64Params) p0);
      case 1:
        return AccountSettingPresenter.mapConfirmResult(presenter, (Boolean) p0);
      case 2:
        return AccountSettingPresenter.mapPermissionResult(presenter, (Boolean) p0);
      case 3:
        return AccountSettingPresenter.mapAccount(presenter, (AccountService.Account) p0);
      default:
        return AccountSettingPresenter.mapJsBody(presenter, (JSBody) p0);
    }
  }

  public AccountSettingMapper(AccountSettingPresenter accountSettingPresenter, int kind) {
    this.kind = kind;
    this.presenter = accountSettingPresenter;
  }
}
