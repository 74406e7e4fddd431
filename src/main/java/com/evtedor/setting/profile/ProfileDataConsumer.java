/*
 * Routes results into ProfilePresenter's static handlers, with one consumer instance per handler
 * selected by the id given at construction. Each value is cast to the type its handler expects, so
 * an instance must only receive results of that type. The presenter is passed explicitly to each
 * static handler.
 */
package com.evtedor.setting.profile;

import com.evtedor.setting.account.model.GetAdvertisementResponse;
import com.evtedor.setting.account.model.RedDotTipResponse;
import com.evtedor.setting.account.model.UnReadCount;
import com.evtedor.setting.account.model.UserUseStatusResponse;
import com.evtedor.setting.model.UserStorageSpace;

import functional.Consumer2;

public final class ProfileDataConsumer implements Consumer2 {
    // Selects which ProfilePresenter handler this consumer forwards to.
    public final int id;
    public final ProfilePresenter presenter;

    public ProfileDataConsumer(ProfilePresenter profilePresenter, int id) {
        this.id = id;
        this.presenter = profilePresenter;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        // Ids 0 and 1 both take a UserUseStatusResponse, one to cache it and one to handle it. Ids
        // 2 to 5 take the unread count, advertisement, storage space and red dot tip. Every other
        // id is the red dot error path and expects a Throwable; a mismatched object throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                ProfilePresenter.cacheUserActiveInfo(this.presenter, (UserUseStatusResponse) obj);
                return;
            case 1:
                ProfilePresenter.handleUserActiveInfo(this.presenter, (UserUseStatusResponse) obj);
                return;
            case 2:
                ProfilePresenter.handleUnReadCount(this.presenter, (UnReadCount) obj);
                return;
            case 3:
                ProfilePresenter.handleAdvertisement(this.presenter, (GetAdvertisementResponse) obj);
                return;
            case 4:
                ProfilePresenter.handleStorageSpace(this.presenter, (UserStorageSpace) obj);
                return;
            case 5:
                ProfilePresenter.handleRedDotTip(this.presenter, (RedDotTipResponse) obj);
                return;
            default:
                ProfilePresenter.handleRedDotTipError(this.presenter, (Throwable) obj);
                return;
        }
    }
}
