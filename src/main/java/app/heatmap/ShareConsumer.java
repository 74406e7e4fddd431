/*
 * Routes one Rx callback according to the constructor used. The presenter form sets kind 0 and
 * passes each emitted File, with the stored channel string, to saveToGallery. The splash form sets
 * kind 1 and passes each value, cast to an account, with the stored map, to
 * forwardReportAppLaunch. Every kind other than 0 takes the splash branch, so emitted values must
 * match that branch's cast.
 */
package app.heatmap;

import com.evtedor.app.contract.AccountService;
import com.evtedor.splash.BaseSplashActivity;

import java.io.File;
import java.util.HashMap;

import io.reactivex.functions.Consumer;

public final class ShareConsumer implements Consumer<Object>
{
    public final int kind;
    public final Object target;
    public final Object argument;

    public ShareConsumer(HeatMapPresenter heatMapPresenter, String s) {
        this.kind = 0;
        this.target = heatMapPresenter;
        this.argument = s;
    }

    public ShareConsumer(BaseSplashActivity baseSplashActivity, HashMap params) {
        this.kind = 1;
        this.target = baseSplashActivity;
        this.argument = params;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default:
                BaseSplashActivity.forwardReportAppLaunch((BaseSplashActivity)this.target, (HashMap)this.argument, (AccountService.Account)value);
                return;
            case 0:
                HeatMapPresenter.saveToGallery((HeatMapPresenter)this.target, (String)this.argument, (File)value);
                return;
        }
    }
}
