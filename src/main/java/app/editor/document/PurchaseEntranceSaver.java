/*
 * Caches a purchase-entrance response in preferences under key_purchase_entrance_list, but only
 * when the response carries data.
 */
package app.editor.document;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.PurchaseEntranceResponse;

import java.util.List;

import app.settings.AppPreferences;
import io.reactivex.functions.Consumer;

public final class PurchaseEntranceSaver implements Consumer<NetResponse<PurchaseEntranceResponse>> {

    public static final PurchaseEntranceSaver INSTANCE = new PurchaseEntranceSaver();

    @Override
    public void accept(final NetResponse<PurchaseEntranceResponse> purchaseEntrance) {
        if (purchaseEntrance != null && purchaseEntrance.getData() != null) {
            final List<?> list = purchaseEntrance.getData().getList();
            // An empty list is not stored, so a previously cached non-empty entrance stays in
            // place; the whole data object is saved, not just its list.
            if (!list.isEmpty()) {
                AppPreferences.getInstance().putObject("key_purchase_entrance_list", purchaseEntrance.getData());
            }
        }
    }

    private PurchaseEntranceSaver() {}
}
