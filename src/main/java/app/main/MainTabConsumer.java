/*
 * RxJava consumer for the main tab activity. Its fixed id decides how each emitted value is cast
 * and handled: app config, promotion flag, renew flag, a Long signal, or price settings.
 */
package app.main;

import com.evtedor.app.contract.setting.AppConfigResponse;
import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.main.MainTabActivity;

import io.reactivex.functions.Consumer;
import com.evtedor.app.contract.template.TemplateService;

public final class MainTabConsumer implements Consumer {
    public final int id;
    public final MainTabActivity activity;

    public MainTabConsumer(MainTabActivity mainTabActivity, int i) {
        this.id = i;
        this.activity = mainTabActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                MainTabActivity.onAppConfigLoaded(this.activity, (AppConfigResponse) obj);
                return;
            case 1:
                // The promotion and renew checks both receive a Boolean flag from their stream.
                MainTabActivity.showPromotionIfNeeded(this.activity, (Boolean) obj);
                return;
            case 2:
                MainTabActivity.showRenewIfNeeded(this.activity, (Boolean) obj);
                return;
            case 3: {
                BaseActivity activity = this.activity;
                // The Long only triggers the work; its value is ignored and template data is
                // preloaded.
                Long value = (Long) obj;
                activity.getService(TemplateService.class).preloadData();
                return;
            }
            // Any id other than 0 to 3 expects a PriceSettingResponse.
            default:
                MainTabActivity.onPriceSettingLoaded(this.activity, (PriceSettingResponse) obj);
                return;
        }
    }
}
