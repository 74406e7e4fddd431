/*
 * Response body for a feedback VIP grant, with a primitive success flag that reads false whenever
 * the field is absent.
 */
package com.evtedor.app.main.feedback.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public final class FeedbackGetVipResponse extends ResponseBaseData {
    private boolean success;

    public final boolean getSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
