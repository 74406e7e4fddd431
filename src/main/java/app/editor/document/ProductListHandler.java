/*
 * Handles the product list response. A response with data is cached in preferences under
 * key_product_list and reported as a successful cm_vip_pageinfo_parse event. Otherwise a failure
 * event is reported and nothing is cached. The event name and fields match
 * PageInfoParseFailReporter, which covers thrown errors.
 */
package app.editor.document;

import app.analytics2.TraceReporter;
import com.evtedor.app.contract.setting.ProProductListResponse;
import com.evtedor.app.facade.net.NetResponse;

import java.util.HashMap;

import app.settings.AppPreferences;
import io.reactivex.functions.Consumer;

public final class ProductListHandler implements Consumer<NetResponse<ProProductListResponse>> {

    public static final ProductListHandler INSTANCE = new ProductListHandler();

    @Override
    public void accept(final NetResponse<ProProductListResponse> productListResponseNetResponse) {
        // A null response and null data are both treated as an empty response, so any earlier
        // cached product list is left in place.
        if (productListResponseNetResponse != null && productListResponseNetResponse.getData() != null) {
            AppPreferences.getInstance().putObject("key_product_list", productListResponseNetResponse.getData());
            final HashMap<String, Object> params = new HashMap<>();
            params.put("result", "success");
            TraceReporter.INSTANCE.reportEvent("cm_vip_pageinfo_parse", params);
        } else {
            final HashMap<String, Object> params = new HashMap<>();
            params.put("result", "fail");
            params.put("error", "response is empty");
            TraceReporter.INSTANCE.reportEvent("cm_vip_pageinfo_parse", params);
        }
    }

    private ProductListHandler() {}
}
