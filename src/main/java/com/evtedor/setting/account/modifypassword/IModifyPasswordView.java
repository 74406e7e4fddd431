/*
 * Declares the callbacks a password-change view implements: receiving the account, supplying a
 * Context, and learning whether the change succeeded or failed.
 */
package com.evtedor.setting.account.modifypassword;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.mvp.MvpView;

public interface IModifyPasswordView extends MvpView {

    void onGetAccount(AccountService.Account account);

    Context getContext();

    void onModifySuccess();

    void onModifyFailed();
}
