package share.invite;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.share.beans.GetInviteCountResponse;

import mvp.MvpView;

/**
 * 邀请好友的 View
 */
public interface InviteFriendsView extends MvpView {

    /**
     * 更新账号信息
     * @param account 账号信息
     */
    void updateAccount(AccountService.Account account);

    /**
     * 获取邀请数量回调
     * @param response 本次回复数据
     */
    void showInviteCount(GetInviteCountResponse response);

    /**
     * 隐藏加载 loading 状态
     */
    void hideLoading();

    /**
     * 获取 Context
     * @return Context
     */
    Context getContext();
}
