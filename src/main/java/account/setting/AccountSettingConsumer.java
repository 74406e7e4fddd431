/*
 * Routes each accepted value to one of nine static presenter handlers, picked by the kind fixed at
 * construction, after casting it to the type that handler takes.
 */
package account.setting;

import com.evtedor.setting.account.model.StudentCertificateInfoResponse;

import event.AppEvent;
import functional.Consumer2;

public final class AccountSettingConsumer implements Consumer2 {
  public final int kind;
  public final AccountSettingPresenter presenter;

  @Override
  public final void accept(Object p0) {
    // The argument type must match the kind: for example kind 3 expects a Throwable, and a Boolean
    // there throws ClassCastException. Kinds 8 and above, and negative kinds, fall to
    // onLoadFailed, which also expects a Throwable.
    switch (kind) {
      case 0:
        AccountSettingPresenter.onSwitchStateResult(presenter, (Boolean) p0);
        return;
      case 1:
        AccountSettingPresenter.onCertificateInfoResult(presenter, (StudentCertificateInfoResponse) p0);
        return;
      case 2:
        AccountSettingPresenter.onSaveResult(presenter, (Boolean) p0);
        return;
      case 3:
        AccountSettingPresenter.onSaveFailed(presenter, (Throwable) p0);
        return;
      case 4:
        AccountSettingPresenter.onUnbindResult(presenter, (Boolean) p0);
        return;
      case 5:
        AccountSettingPresenter.onUnbindFailed(presenter, (Throwable) p0);
        return;
      case 6:
        AccountSettingPresenter.onEventReceived(presenter, (AppEvent) p0);
        return;
      case 7:
        AccountSettingPresenter.onAccountEvent(presenter, (AppEvent) p0);
        return;
      default:
        AccountSettingPresenter.onLoadFailed(presenter, (Throwable) p0);
        return;
    }
  }

  public AccountSettingConsumer(AccountSettingPresenter accountSettingPresenter, int kind) {
    this.kind = kind;
    this.presenter = accountSettingPresenter;
  }
}
