/*
 * Bridges a Consumer2 emission to a static presenter handler, passing both the account captured at
 * construction and the account received.
 */
package account.setting;

import com.evtedor.app.contract.AccountService;

import functional.Consumer2;

public final class AccountChangeConsumer implements Consumer2 {
  public final int kind;
  public final AccountSettingPresenter presenter;
  public final AccountService.Account account;

  @Override
  public final void accept(Object p0) {
    // Only kind 0 routes to onAccountUpdated; any other value goes to onAccountSynced. A
    // non-Account argument fails the cast with ClassCastException.
    switch (kind) {
      case 0:
        AccountSettingPresenter.onAccountUpdated(presenter, account, (AccountService.Account) p0);
        return;
      default:
        AccountSettingPresenter.onAccountSynced(presenter, account, (AccountService.Account) p0);
        return;
    }
  }

  public AccountChangeConsumer(AccountSettingPresenter accountSettingPresenter,
      AccountService.Account account, int kind) {
    this.kind = kind;
    this.presenter = accountSettingPresenter;
    this.account = account;
  }
}
