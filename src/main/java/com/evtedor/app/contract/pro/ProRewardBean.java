/*
 * Holds two reward values, a feed reward starting at 2 and an invite reward starting at 3; each
 * getter returns its default until the matching setter is called.
 */
package com.evtedor.app.contract.pro;

import androidx.annotation.Keep;

/**
 * @description: pro 会员奖励 bean
 */
@Keep
public final class ProRewardBean {

    /**
     * feed流奖励
     */
    private int feedDonor = 2;

    /**
     * 邀请奖励
     */
    private int inviteDonor = 3;

    public final int getFeedDonor() {
        return feedDonor;
    }

    public final int getInviteDonor() {
        return inviteDonor;
    }

    public final void setFeedDonor(final int feedDonor) {
        this.feedDonor = feedDonor;
    }

    public final void setInviteDonor(final int inviteDonor) {
        this.inviteDonor = inviteDonor;
    }
}
