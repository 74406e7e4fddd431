/*
 * Shared consumer that casts each value to PriceSettingResponse and takes no further action, so a
 * value of another type throws ClassCastException.
 */
package app.main;

import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.main.MainTabActivity;

import io.reactivex.functions.Consumer;

public final class PriceSettingConsumer implements Consumer {
    public static final PriceSettingConsumer INSTANCE = new PriceSettingConsumer();

    private PriceSettingConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PriceSettingResponse response = (PriceSettingResponse) obj;
    }
}
