/*
 * Gives InviteActivityService a second set of names: each default forwards to one
 * InviteActivityService method and adds no logic. checkNewUserInvited returns the Disposable from
 * checkNoviceReward unchanged, and the caller holds it for disposal.
 */
package com.evtedor.app.contract;

import android.app.Activity;

import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse;

import io.reactivex.disposables.Disposable;

/**
 * 新用户邀请。与 InviteActivityService 是同一个服务，这里只是调用方使用的另一组名字。
 */
public interface NewUserInvitedManager extends InviteActivityService {

    default boolean isInvited() {
        return isEnableInviteFriendV2();
    }

    default Disposable checkNewUserInvited(Activity activity) {
        return checkNoviceReward(activity);
    }

    default void loadInvitedInfo() {
        jumpToNoviceRewardActivityPage();
    }

    default void hideInvitedDialog() {
        jumpToRecommendV2ActivityPage();
    }

    default void showInvitedDialog() {
        refreshInviteInfo();
    }

    default void addCallback(InvitedInfoCallback callback) {
        addInviteInfoObserver(callback);
    }

    default void removeCallback(InvitedInfoCallback callback) {
        removeInviteInfoObserver(callback);
    }

    /**
     * A caller writes only onInvitedInfo: the default inviteInfoValue passes each bean straight to
     * it. The same callback object therefore goes to both addCallback and removeCallback, which
     * forward to the observer calls.
     */
    interface InvitedInfoCallback extends InviteInfoObserver {
        void onInvitedInfo(NewUserInvitedInfoResponse response);

        @Override
        default void inviteInfoValue(NewUserInvitedInfoResponse bean) {
            onInvitedInfo(bean);
        }
    }
}
