/*
 * Contract for reading and changing the app skin through five abstract methods; every default
 * method forwards to one of them. Getter-style defaults return getAppSkinTheme, setter-style ones
 * call setAppSkinTheme, and resetSkin and followSystem switch to following the system. isDarkMode
 * and isFollowSystem both return the follow-system flag, while isSkinAvailable and isLightSkin
 * both return isDefaultAppTheme.
 */
package com.evtedor.app.contract.skinsupport;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 换肤服务
 */
public interface AppSkinService {

    /**
     * 当前主题："white" 或 "dark"
     */
    String getAppSkinTheme();

    /**
     * 当前实际显示的是否为默认（浅色）主题；context 为 null 时用 application
     */
    boolean isDefaultAppTheme(@Nullable Context context);

    boolean isAppSkinThemeFollowSystem();

    void setAppSkinThemeFollowSystem();

    /**
     * 手动选择主题，同时关闭跟随系统
     */
    void setAppSkinTheme(String skinTheme);

    default boolean isSkinAvailable(Context context) {
        return isDefaultAppTheme(context);
    }

    default boolean isLightSkin(Context context) {
        return isDefaultAppTheme(context);
    }

    /**
     * Returns whether the theme follows the system, not which theme is shown.
     */
    default boolean isDarkMode() {
        return isAppSkinThemeFollowSystem();
    }

    default boolean isFollowSystem() {
        return isAppSkinThemeFollowSystem();
    }

    default void resetSkin() {
        setAppSkinThemeFollowSystem();
    }

    default void followSystem() {
        setAppSkinThemeFollowSystem();
    }

    default String getSkinTheme() {
        return getAppSkinTheme();
    }

    default String getCurrentSkin() {
        return getAppSkinTheme();
    }

    default String getSkin() {
        return getAppSkinTheme();
    }

    default String getSkinName() {
        return getAppSkinTheme();
    }

    default String getTheme() {
        return getAppSkinTheme();
    }

    default void setSkinTheme(String theme) {
        setAppSkinTheme(theme);
    }

    default void setSkin(String theme) {
        setAppSkinTheme(theme);
    }

    default void applySkin(String theme) {
        setAppSkinTheme(theme);
    }

    /**
     * Runtime retention on types lets code find this mark on a class by reflection.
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
