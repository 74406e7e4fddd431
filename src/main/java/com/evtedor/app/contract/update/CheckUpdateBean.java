/*
 * Three update-dialog settings with getters and setters. The two intervals default to 2 and 24
 * hours, and the maximum show count defaults to 0.
 */
package com.evtedor.app.contract.update;

import androidx.annotation.Keep;

/**
 * 检查更新的配置 JavaBean
 */
@Keep
public final class CheckUpdateBean {

    /**
     * These initializers run through the implicit no-arg constructor, so a parser that omits a
     * field leaves these defaults in place.
     */
    private int showPromotionDialogIntervalHours = 2;
    private int showUpdateDialogIntervalHours = 24;
    /**
     * No initializer, so it stays at 0 until it is set.
     */
    private int updateDialogMaxShowCount;
    //普通升级广告弹窗的最大展示次数

    public final int getShowPromotionDialogIntervalHours() {
        return this.showPromotionDialogIntervalHours;
    }

    public final void setShowPromotionDialogIntervalHours(int showPromotionDialogIntervalHours) {

        this.showPromotionDialogIntervalHours = showPromotionDialogIntervalHours;
    }

    public final int getShowUpdateDialogIntervalHours() {

        return this.showUpdateDialogIntervalHours;
    }

    public final void setShowUpdateDialogIntervalHours(int showUpdateDialogIntervalHours) {

        this.showUpdateDialogIntervalHours = showUpdateDialogIntervalHours;
    }

    public final int getUpdateDialogMaxShowCount() {

        return this.updateDialogMaxShowCount;
    }

    public final void setUpdateDialogMaxShowCount(int updateDialogMaxShowCount) {

        this.updateDialogMaxShowCount = updateDialogMaxShowCount;
    }
}
