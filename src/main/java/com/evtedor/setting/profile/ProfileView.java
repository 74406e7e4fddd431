/*
 * View side of the profile MVP pair: account, advertisement, storage, unread count, use status,
 * red dot and VIP-entry state all arrive through these methods, and getContext supplies a Context.
 * AnonymousProfileFragment, with BaseProfileFragment, implements every show method and hideLoading
 * as a no-op.
 */
package com.evtedor.setting.profile;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.setting.account.model.GetAdvertisementResponse;
import com.evtedor.setting.account.model.UserUseStatusResponse;
import com.evtedor.setting.model.UserStorageSpace;

import mvp.MvpView;

public interface ProfileView extends MvpView {
    Context getContext();

    void hideLoading();

    void showAccount(AccountService.Account account);

    void showAdvertisement(GetAdvertisementResponse getAdvertisementResponse);

    void showRedDot(boolean show);

    void showStorageSpace(UserStorageSpace userStorageSpace);

    void showUnreadCount(int count);

    void showUseStatus(UserUseStatusResponse userUseStatusResponse);

    void showVipEntry(boolean show);
}
