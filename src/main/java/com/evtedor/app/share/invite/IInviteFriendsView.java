/*
 * View contract for the invite-friends screen: it supplies a Context and receives the share link
 * value, the account, and either the invite-count response or a failure callback.
 */
package com.evtedor.app.share.invite;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.mvp.MvpView;
import com.evtedor.app.share.beans.GetInviteCountResponse;

public interface IInviteFriendsView extends MvpView {

    Context getContext();

    void updateLink(long linkForShare);

    void onGetAccount(AccountService.Account account);

    void onGetInviteCountSucceed(GetInviteCountResponse result);

    void onGetInviteCountFailed();
}
