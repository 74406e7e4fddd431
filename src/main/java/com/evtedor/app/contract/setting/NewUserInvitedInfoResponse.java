/*
 * Extends ResponseBaseData with three public flags, each false until assigned.
 */
package com.evtedor.app.contract.setting;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class NewUserInvitedInfoResponse extends ResponseBaseData {
    public boolean isNew;
    public boolean showTasks;
    public boolean rewardFinished;
}
