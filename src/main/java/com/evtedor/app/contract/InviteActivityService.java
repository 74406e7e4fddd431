/*
 * Declares invite-friend feature flags, a novice reward check, jumps to two activity pages, and
 * observers that receive NewUserInvitedInfoResponse values.
 */
package com.evtedor.app.contract;

import android.app.Activity;

import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse;

import io.reactivex.disposables.Disposable;

public interface InviteActivityService {

    boolean isEnableInviteFriendV2();

    boolean isEnableShowInviteFriend();

    /**
     * The returned Disposable lets the caller cancel the check, for example when the Activity goes
     * away.
     */
    Disposable checkNoviceReward(Activity activity);

    void jumpToNoviceRewardActivityPage();

    void jumpToRecommendV2ActivityPage();

    void refreshInviteInfo();

    void addInviteInfoObserver(InviteInfoObserver observer);

    void removeInviteInfoObserver(InviteInfoObserver observer);

    interface InviteInfoObserver {

        void inviteInfoValue(NewUserInvitedInfoResponse bean);
    }

}
