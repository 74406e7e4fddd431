/*
 * Delivers a CommonPayResponse to one of two static ProPayViewModel handlers, and the constructor
 * used decides which. The first constructor sets type 0 and stores an Activity and a Handler; the
 * second sets type 1 and stores an IWXAPI and a second string. client and extra are typed Object
 * so both shapes share fields, and accept casts them back according to type.
 */
package app.payback;

import android.app.Activity;
import android.os.Handler;

import com.evtedor.app.contract.setting.ProProduct;
import com.evtedor.setting.account.model.CommonPayResponse;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import functional.Consumer2;

public final class PayResponseConsumer implements Consumer2 {

    public final ProPayViewModel viewModel;

    public final ProProduct product;

    public final String payParam;

    public final Object client;

    public final Object extra;

    public final int type;

    public PayResponseConsumer(ProPayViewModel proPayViewModel, ProProduct proProduct, String str, Activity activity, Handler handler) {
        this.type = 0;
        this.viewModel = proPayViewModel;
        this.product = proProduct;
        this.payParam = str;
        this.client = activity;
        this.extra = handler;
    }

    public PayResponseConsumer(String str, IWXAPI iwxapi, ProPayViewModel proPayViewModel, ProProduct proProduct, String str2) {
        this.type = 1;
        this.payParam = str;
        this.client = iwxapi;
        this.viewModel = proPayViewModel;
        this.product = proProduct;
        this.extra = str2;
    }

    @Override 
    public final void accept(Object obj) {
        // The casts match the constructor that set type, and the incoming value must be a
        // CommonPayResponse or the cast throws.
        switch (this.type) {
            case 0:
                ProPayViewModel.onAliPayUrlResponse(this.viewModel, this.product, this.payParam, (Activity) this.client, (Handler) this.extra, (CommonPayResponse) obj);
                return;
            default:
                ProPayViewModel.onWxPayResponse(this.payParam, (IWXAPI) this.client, this.viewModel, this.product, (String) this.extra, (CommonPayResponse) obj);
                return;
        }
    }
}
