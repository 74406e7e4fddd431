/*
 * Reads the language, region and Locale from the application's current resource configuration on
 * every call, so each value reflects the configuration at that moment.
 */
package com.evtedor.common_app_lib.serviceimpl;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evtedor.app.contract.LocaleService;
import com.evtedor.app.contract.LanguageService;

import java.util.Locale;
import java.util.TimeZone;

public class SysLocaleService implements LanguageService {

    private Application mApplication;

    public SysLocaleService(Application application) {
        this.mApplication = application;
    }

    @Override
    public String provideLanguage() {
        Locale locale = mApplication.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    @Override
    public String provideRegion() {
        Locale locale = mApplication.getResources().getConfiguration().locale;
        return locale.getCountry();
    }

    @Override
    public Locale provideLocale() {
        return mApplication.getResources().getConfiguration().locale;
    }

    @Override
    public LiveData<String> getLocaleDetector() {
        // Returns null, so no locale-change updates come from this class, and callers must handle
        // a null LiveData.
        return null;
    }

    @Override
    public LiveData<TimeZone> getTimeZoneDetector() {
        return null;
    }
}
