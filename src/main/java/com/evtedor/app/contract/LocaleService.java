/*
 * Exposes the current language, region and full Locale, plus LiveData for language and time zone
 * changes.
 */
package com.evtedor.app.contract;

import androidx.lifecycle.LiveData;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 地区的服务
 */
public interface LocaleService {

    /**
     * 返回语言字段 zh ; en
     */
    String provideLanguage();

    /**
     * 返回地区字段，CN/US/TW
     */
    String provideRegion();

    /**
     * 返回完整的locale
     */
    Locale provideLocale();

    /**
     * 语言变更监听
     */
    LiveData<String> getLocaleDetector();

    /**
     * 时区变更监听
     */
    LiveData<TimeZone> getTimeZoneDetector();

    class LocaleHolder {

        /**
         * Public static and mutable; it stays null until some code assigns it.
         */
        public static Locale currentLocale;
    }


}
