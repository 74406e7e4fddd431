package app.main;

import com.evtedor.app.contract.setting.AppConfigResponse;
import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.main.MainTabActivity;

import functional.Consumer2;
import template2.TemplateService;

public final class MainTabConsumer implements Consumer2 {
    public final int id;
    public final MainTabActivity activity;

    /**
     * The id selects how accept casts and handles its value.
     */
    public MainTabConsumer(MainTabActivity mainTabActivity, int i) {
        this.id = i;
        this.activity = mainTabActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                MainTabActivity.applyBindPhoneTipSetting(this.activity, (AppConfigResponse) obj);
                return;
            case 1:
                MainTabActivity.onSyncFlagChanged(this.activity, (Boolean) obj);
                return;
            case 2:
                MainTabActivity.onAccountFlagChanged(this.activity, (Boolean) obj);
                return;
            // The Long value is not used; any emission triggers a template update check.
            case 3: {
                BaseActivity activity = this.activity;
                Long value = (Long) obj;
                int tag = MainTabActivity.TAG;
                activity.getService(TemplateService.class).checkUpdate();
                return;
            }
            // Any id above 3 expects a PriceSettingResponse.
            default:
                MainTabActivity.onPriceSettingLoaded(this.activity, (PriceSettingResponse) obj);
                return;
        }
    }
}
