package com.evtedor.setting.profile;

import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.setting.ProProduct;

/**
 * SubscriptionDialog listener that stores the activity, product and pay type given when it is
 * built, then replays them on confirm. The agreement links open H5 pages through the activity's
 * service lookup: 14 for auto-renew and 11 for membership.
 */
public final class ProPayCallback implements SubscriptionDialog.SubscriptionListener {
    final ProActivity2 activity;
    final ProProduct product;
    final PayType payType;

    ProPayCallback(ProActivity2 proActivity2, ProProduct proProduct, PayType payType) {
        this.activity = proActivity2;
        this.product = proProduct;
        this.payType = payType;
    }

    @Override // com.evtedor.setting.profile.SubscriptionDialog.SubscriptionListener
    public void onConfirm() {
        // Both calls run on every confirm: the agreement step first, then payment with the stored
        // product and pay type.
        ProActivity2.checkAgreementForActivity(this.activity);
        ProActivity2.payWithProductForActivity(this.activity, this.product, this.payType);
    }

    @Override // com.evtedor.setting.profile.SubscriptionDialog.SubscriptionListener
    public void onAutoRenewAgreementClick() {
        this.activity.getService(H5PageJumpService.class).openH5Page(14);
    }

    @Override // com.evtedor.setting.profile.SubscriptionDialog.SubscriptionListener
    public void onMembershipAgreementClick() {
        this.activity.getService(H5PageJumpService.class).openH5Page(11);
    }
}
