/*
 * Declares the calls the profile presenter makes on its screen, which push account, activity,
 * red-dot, advertisement and reward results into the UI.
 */
package com.evtedor.setting.profile;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.mvp.MvpView;
import com.evtedor.setting.account.model.GetAdvertisementResponse;
import com.evtedor.setting.account.model.UserUseStatusResponse;

public interface IProfileView extends MvpView {
    void updateUI(AccountService.Account myUserInfo);
    void updateUserActiveInfo(UserUseStatusResponse userUseStatusResponse);
    void updateExploreRedDot(boolean isShowExploreRedDot);
    void showAdvertisement(GetAdvertisementResponse advertisement);
    void hideAdvertisement();
    void getRewardSucceed();
    /**
     * Supplies the Context the presenter uses when it builds its reward error consumer.
     */
    Context getContext();
}
