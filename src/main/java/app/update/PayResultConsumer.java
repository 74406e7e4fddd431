/*
 * Adapts a one-argument callback to a static handler, picking the handler by kind and casting the
 * stored fields and the incoming value to that handler's parameter types.
 */
package app.update;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.setting.ProProduct;
import com.evtedor.setting.account.model.CommonPayResponse;
import com.evtedor.setting.profile.PayType;

import java.io.File;

import app.payback.ProPayViewModel;
import functional.Consumer2;

public final class PayResultConsumer implements Consumer2 {
    public final int kind;
    /**
     * The fields are typed Object because their contents depend on kind; for kind 1, profileHelper
     * holds the PayType and payActivity holds the ProPayViewModel.
     */
    public final Object payActivity;
    public final Object product;
    public final Object profileHelper;
    public final String source;

    public PayResultConsumer(PayType payType, ProProduct proProduct, ProPayViewModel proPayViewModel, String str) {
        this.kind = 1;
        this.profileHelper = payType;
        this.product = proProduct;
        this.payActivity = proPayViewModel;
        this.source = str;
    }

    @Override
    public final void accept(Object obj) {
        // The constructor sets kind to 1, so accept calls ProPayViewModel.onPayResponse, and the
        // value passed in must be a CommonPayResponse or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                AppUpdateServiceImpl.onDownloadComplete((AppUpdateServiceImpl) this.profileHelper, (File) this.product, (FragmentActivity) this.payActivity, this.source, (Boolean) obj);
                return;
            default:
                ProPayViewModel.onPayResponse((PayType) this.profileHelper, (ProProduct) this.product, (ProPayViewModel) this.payActivity, this.source, (CommonPayResponse) obj);
                return;
        }
    }
}
