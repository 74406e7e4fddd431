/*
 * Records in preferences under key_has_subscribe whether the user holds a subscription, based on a
 * subscription status response.
 */
package app.editor.document;

import android.text.TextUtils;
import android.util.Log;

import com.evtedor.setting.account.model.NewSubscribeResponse;

import app.settings.AppPreferences;
import io.reactivex.functions.Consumer;

public final class SubscribeStatusHandler implements Consumer<NewSubscribeResponse> {

    public static final SubscribeStatusHandler INSTANCE = new SubscribeStatusHandler();

    @Override
    public void accept(final NewSubscribeResponse subscribeResponse) {
        try {
            // Counts as subscribed only with a non-empty product_id and an order_status exactly
            // equal to "1"; a null response, an empty product id or any other status stores false.
            if (subscribeResponse == null
                    || TextUtils.isEmpty(subscribeResponse.product_id)
                    || !subscribeResponse.order_status.equals("1")) {
                Log.e("pro", "no subscribe", null);
                AppPreferences.getInstance().put("key_has_subscribe", false);
            } else {
                AppPreferences.getInstance().put("key_has_subscribe", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SubscribeStatusHandler() {}
}
