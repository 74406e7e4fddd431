/*
 * Acts as either of two Rx consumers for the invite screen, picked by type. Type 0 forwards the
 * loaded account to onAccountLoaded, and any other value forwards the invite count response to
 * onInviteCountLoaded.
 */
package share.invite;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.share.beans.GetInviteCountResponse;
import com.evtedor.app.share.invite.InviteFriendsPresenter;

import io.reactivex.functions.Consumer;

public final class InviteFriendsCallback implements Consumer<Object> {
    // 0 为账号信息，其余为邀请数量
    public final int type;
    public final InviteFriendsPresenter presenter;

    public InviteFriendsCallback(InviteFriendsPresenter inviteFriendsPresenter, int i) {
        this.type = i;
        this.presenter = inviteFriendsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast in each branch must match what the stream emits, or accept throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                InviteFriendsPresenter.onAccountLoaded(this.presenter, (AccountService.Account) obj);
                return;
            default:
                InviteFriendsPresenter.onInviteCountLoaded(this.presenter, (GetInviteCountResponse) obj);
                return;
        }
    }
}
