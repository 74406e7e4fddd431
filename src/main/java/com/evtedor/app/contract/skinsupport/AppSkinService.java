package com.evtedor.app.contract.skinsupport;

import android.content.Context;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 换肤服务
 */
public interface AppSkinService {
    /**
     * 当前主题，与SkinTheme中的值一致
     */
    String getSkinTheme();

    /**
     * 设置当前主题，
     * 可选主题包括白天和黑夜，参见SkinTheme
     */
    void setSkinTheme(String theme);

    /**
     * 换肤是否可用
     */
    boolean isSkinAvailable(Context context);

    /**
     * Puts the skin back to its default.
     */
    void resetSkin();

    /**
     * Reports whether the dark theme is in use.
     */
    boolean isDarkMode();

    /**
     * Kept at runtime so it can be read by reflection on types.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @interface Skinable {

    }

    /**
     * 主题的定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SkinTheme {
        /**
         * 白天
         */
        String WHITE = "white";
        /**
         * 黑夜
         */
        String DARK = "dark";
    }
}
