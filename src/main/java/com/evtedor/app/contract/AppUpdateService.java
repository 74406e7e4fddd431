/*
 * Declares app update and promotion checks, each answered through a Flowable of Boolean, plus
 * dialogs shown on a FragmentActivity for an update, a promotion or the latest version, and a jump
 * to the Google Play store.
 */
package com.evtedor.app.contract;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Flowable;

/**
 * 更新服务
 */
public interface AppUpdateService {

    boolean isShouldAutoCheck();

    /**
     * 检测升级
     */
    Flowable<Boolean> checkUpdate();

    /**
     * 获取推广
     */
    Flowable<Boolean> checkPromotion();

    /**
     * 显示更新对话框
     */
    void showUpdateDialog(FragmentActivity activity, boolean canCancel);

    /**
     * 显示推广
     */
    void showPromotionDialog(FragmentActivity activity, boolean canCancel);

    /**
     * 最新版本通知
     */
    void showLatestVersionDialog(FragmentActivity activity);

    /**
     * 会跳转谷歌市场
     */
    void jumpToGooglePlay(FragmentActivity activity);

}
