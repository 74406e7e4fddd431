package com.evtedor.app.contract;

/**
 * 语言与地区。与 LocaleService 是同一个服务，这里只是调用方使用的另一组名字。
 */
public interface LanguageService extends LocaleService {

    default String getLanguage() {
        return provideLanguage();
    }

    default String getRegion() {
        return provideRegion();
    }
}
