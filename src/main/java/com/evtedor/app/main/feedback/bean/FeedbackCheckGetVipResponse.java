/*
 * Response body for a feedback check that holds a nullable canGet flag; null means the field was
 * absent, which is distinct from false.
 */
package com.evtedor.app.main.feedback.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import org.jetbrains.annotations.Nullable;

@Keep
public final class FeedbackCheckGetVipResponse extends ResponseBaseData {
    @Nullable
    private Boolean canGet;

    @Nullable
    public final Boolean getCanGet() {
        return canGet;
    }

    public final void setCanGet(@Nullable Boolean canGet) {
        this.canGet = canGet;
    }
}
