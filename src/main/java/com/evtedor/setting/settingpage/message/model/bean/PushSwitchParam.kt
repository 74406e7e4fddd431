/*
 * Holds three push switch values that start at -1, which is neither the on value nor the off
 * value; each setter turns a Boolean into 0 or 1, and a field whose setter is never called keeps
 * -1.
 */
package com.evtedor.setting.settingpage.message.model.bean

import androidx.annotation.Keep

@Keep
class PushSwitchParam(
    var exploreExquisiteArticleRecommendation: Int = -1,
    var operationEventNotification: Int = -1,
    var operationExquisiteTemplateRecommendation: Int = -1
) {

    // A value of 0 means the switch is on, 1 means it is off
    fun setActiveEventSwitch(isActiveEventSwitchOn: Boolean) {
        operationEventNotification = if (isActiveEventSwitchOn) 0 else 1
    }

    fun setArticleRecommendSwitch(isArticleRecommendSwitchOn: Boolean) {
        exploreExquisiteArticleRecommendation = if (isArticleRecommendSwitchOn) 0 else 1
    }

    fun setTemplateRecommendSwitch(isTemplateRecommendSwitchOn: Boolean) {
        operationExquisiteTemplateRecommendation = if (isTemplateRecommendSwitchOn) 0 else 1
    }
}
