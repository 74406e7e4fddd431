package app.main;

import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.main.MainTabActivity;

import functional.Consumer2;

/**
 * Accepts a price setting response and does nothing further with it.
 */
public final class PriceSettingConsumer implements Consumer2 {
    public static final PriceSettingConsumer INSTANCE = new PriceSettingConsumer();

    private PriceSettingConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PriceSettingResponse response = (PriceSettingResponse) obj;
        int tag = MainTabActivity.TAG;
    }
}
