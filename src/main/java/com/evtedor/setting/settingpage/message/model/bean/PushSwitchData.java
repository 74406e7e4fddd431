/*
 * A response bean holding three push-notification switches as raw ints, where 0 means opened and
 * any other value means closed. The boolean getters and setters translate between that encoding
 * and true/false. @Keep stops code shrinking from removing or renaming it.
 */
package com.evtedor.setting.settingpage.message.model.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public final class PushSwitchData extends ResponseBaseData {
    private int exploreExquisiteArticleRecommendation;
    private int operationEventNotification;
    private int operationExquisiteTemplateRecommendation;

    public final int getExploreExquisiteArticleRecommendation() {
        return this.exploreExquisiteArticleRecommendation;
    }

    public final void setExploreExquisiteArticleRecommendation(int exploreExquisiteArticleRecommendation) {
        this.exploreExquisiteArticleRecommendation = exploreExquisiteArticleRecommendation;
    }

    public final int getOperationEventNotification() {
        return this.operationEventNotification;
    }

    public final void setOperationEventNotification(int operationEventNotification) {
        this.operationEventNotification = operationEventNotification;
    }

    public final int getOperationExquisiteTemplateRecommendation() {
        return this.operationExquisiteTemplateRecommendation;
    }

    public final void setOperationExquisiteTemplateRecommendation(int operationExquisiteTemplateRecommendation) {
        this.operationExquisiteTemplateRecommendation = operationExquisiteTemplateRecommendation;
    }

    /**
     * !(x != 0) is x == 0, so only 0 counts as opened. A value of 2 reads as closed just like 1.
     */
    public final boolean articleRecommendSwitchOpened() {
        return !(this.exploreExquisiteArticleRecommendation != 0);
    }

    public final boolean templateRecommendSwitchOpened() {
        return !(this.operationExquisiteTemplateRecommendation != 0);
    }

    public final boolean eventActiveSwitchOpened() {
        return !(this.operationEventNotification != 0);
    }

    /**
     * The setters write only 0 (opened) or 1 (closed). For example,
     * setArticleRecommendSwitch(false) stores 1 and articleRecommendSwitchOpened() then returns
     * false.
     */
    public final void setArticleRecommendSwitch(boolean opened) {
        exploreExquisiteArticleRecommendation = !opened ? 1 : 0;
    }

    public final void setTemplateRecommendSwitch(boolean opened) {
        operationExquisiteTemplateRecommendation = !opened ? 1 : 0;
    }

    public final void setActiveEventSwitch(boolean opened) {
        operationEventNotification = !opened ? 1 : 0;
    }

    /**
     * Raw codes are stored as given, without mapping nonzero values to 1.
     */
    public PushSwitchData(int exploreExquisiteArticleRecommendation, int operationEventNotification,
            int operationExquisiteTemplateRecommendation) {
        this.exploreExquisiteArticleRecommendation = exploreExquisiteArticleRecommendation;
        this.operationEventNotification = operationEventNotification;
        this.operationExquisiteTemplateRecommendation = operationExquisiteTemplateRecommendation;
    }
}
