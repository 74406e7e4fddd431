/*
 * Holds one invite reward value, which stays 1 until setInviteDonor replaces it; @Keep keeps the
 * class intact under code shrinking.
 */
package com.evtedor.app.contract.mubupro;

import androidx.annotation.Keep;

/**
 * @description: pro 会员奖励 bean
 */
@Keep
public final class MubuProRewardBean {

    /**
     * 邀请奖励
     */
    private int inviteDonor = 1;

    public final int getInviteDonor() {
        return inviteDonor;
    }

    public final void setInviteDonor(final int inviteDonor) {
        this.inviteDonor = inviteDonor;
    }
}
