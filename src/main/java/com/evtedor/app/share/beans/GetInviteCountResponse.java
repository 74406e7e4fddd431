/*
 * Response body for the invite-count request; the invite screen reads inviteCount to choose and
 * fill its plural text.
 */
package com.evtedor.app.share.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * 点击邀请好友，返回已邀请人数 response
 */
@Keep
public class GetInviteCountResponse extends ResponseBaseData {

    private int inviteCount;

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

}
