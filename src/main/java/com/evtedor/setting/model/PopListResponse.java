/*
 * Response model holding three optional lists of PayBackDialogParam: expirationReminder,
 * renewalReminder and purchasePageExitEetention. @Keep prevents shrinking from removing or
 * renaming it. Any list may be null, so callers must check before iterating.
 */
package com.evtedor.setting.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class PopListResponse extends ResponseBaseData {

    @Nullable
    private List<PayBackDialogParam> expirationReminder;

    @Nullable
    private List<PayBackDialogParam> purchasePageExitEetention;

    @Nullable
    private List<PayBackDialogParam> renewalReminder;

    @Nullable
    public final List<PayBackDialogParam> getExpirationReminder() {
        return this.expirationReminder;
    }

    @Nullable
    public final List<PayBackDialogParam> getPurchasePageExitEetention() {
        return this.purchasePageExitEetention;
    }

    @Nullable
    public final List<PayBackDialogParam> getRenewalReminder() {
        return this.renewalReminder;
    }
}
