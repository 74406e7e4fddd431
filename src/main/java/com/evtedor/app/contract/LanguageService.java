package com.evtedor.app.contract;

/**
 * 语言与地区。与 LocaleService 是同一个服务，这里只是调用方使用的另一组名字。
 */
public interface LanguageService extends LocaleService {

    /** The locale's country (the first commit's own LocaleInfoImpl.getLanguage is locale.getCountry()). */
    default String getLanguage() {
        return provideRegion();
    }

    /** The locale's language, e.g. zh or en (LocaleInfoImpl.getRegion is locale.getLanguage()). */
    default String getRegion() {
        return provideLanguage();
    }
}
