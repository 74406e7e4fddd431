/*
 * Reads the application's current configuration locale on each call; getLanguage returns its
 * country code and getRegion returns its language code.
 */
package app.account;

import android.app.Application;

import com.evtedor.app.contract.LanguageService;

public class LocaleInfoImpl implements LanguageService {

    private Application application;

    public LocaleInfoImpl(Application app) {
        this.application = app;
    }

    @Override
    public String getLanguage() {
        return application.getResources().getConfiguration().locale.getCountry();
    }

    @Override
    public String getRegion() {
        return application.getResources().getConfiguration().locale.getLanguage();
    }
}
