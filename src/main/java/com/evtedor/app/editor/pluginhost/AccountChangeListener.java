/*
 * On logout, asks the activity's view model for user info and subscribes with two
 * UserInfoRefreshConsumer instances, kind 0 for the success value and kind 1 for the error, so the
 * activity's refreshUserInfo runs however the load ends.
 */
package com.evtedor.app.editor.pluginhost;

import com.evtedor.app.contract.AccountService;

import java.util.Objects;

/**
 * Account change callback for the host screen.
 */
class AccountChangeListener implements AccountService.LogoutCallback {
    final NewEditorDocumentHostActivity activity;
    AccountChangeListener(NewEditorDocumentHostActivity activity) { this.activity = activity; }
    @Override
    public void onLogout() {
        io.reactivex.Single userInfoSingle = activity.viewModel.loadUserInfo();
        UserInfoRefreshConsumer onSuccess = new UserInfoRefreshConsumer(this, 0);
        // Fails fast with NullPointerException if the view model hands back no Single.
        Objects.requireNonNull(userInfoSingle);
        io.reactivex.internal.operators.single.g_2 withSuccess =
                new io.reactivex.internal.operators.single.g_2<>(userInfoSingle, onSuccess);
        UserInfoRefreshConsumer onError = new UserInfoRefreshConsumer(this, 1);
        new io.reactivex.internal.operators.single.e_2<>(withSuccess, onError).l();
    }
}
