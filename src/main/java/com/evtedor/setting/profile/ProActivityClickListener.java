/*
 * One click listener class covers four ProActivity actions, chosen by id: hiding or showing the
 * auto-renew container, forwarding an agreement click, or opening an H5 page through the
 * activity's service lookup.
 */
package com.evtedor.setting.profile;

import android.view.View;

import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.facade.common.BaseActivity;

public final class ProActivityClickListener implements View.OnClickListener {
    // Selects which ProActivity action this listener performs.
    public final int id;
    public final ProActivity activity;

    public ProActivityClickListener(ProActivity proActivity, int id) {
        this.id = id;
        this.activity = proActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // 8 is View.GONE and 0, below, is View.VISIBLE. The container field is read
                // directly, so it must be set before these clicks fire.
                this.activity.autoRenewContainer.setVisibility(8);
                return;
            case 1:
                this.activity.autoRenewContainer.setVisibility(0);
                return;
            case 2:
                ProActivity.onAgreementClick(this.activity, view);
                return;
            // Any id other than 0 to 2 opens H5 page 14 through BaseActivity.getService.
            default:
                BaseActivity baseActivity = this.activity;
                int payPlan = ProActivity.defaultPayPlan;
                baseActivity.getService(H5PageJumpService.class).openH5Page(14);
                return;
        }
    }
}
