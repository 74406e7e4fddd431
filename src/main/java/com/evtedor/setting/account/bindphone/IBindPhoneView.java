/*
 * View contract for a bind-phone screen, reporting account loading, code sending, validation and
 * binding through paired success and error callbacks.
 */
package com.evtedor.setting.account.bindphone;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.mvp.MvpView;

public interface IBindPhoneView extends MvpView {

    void onGetAccount(AccountService.Account account);

    void onSendCodeSuccess();

    void onSendCodeError();

    void onValidateSuccess();

    void onValidateError();

    void onBindSuccess();

    void onBindError();

    Context getContext();
}
