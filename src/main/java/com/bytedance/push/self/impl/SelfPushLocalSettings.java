/*
 * Declares two string settings, self_push_message_ids and push_apps, each with a getter and a
 * setter, stored under the ttpush_self_push_setting storage key. Unlike the enable flag, this
 * storage is not marked for use from several processes.
 */
package com.bytedance.push.self.impl;

import com.bytedance.push.settings.ILocalSettings;
import com.bytedance.push.settings.annotation.LocalSettingGetter;
import com.bytedance.push.settings.annotation.LocalSettingSetter;
import com.bytedance.push.settings.annotation.Settings;

@Settings(
        storageKey = "ttpush_self_push_setting"
)
public interface SelfPushLocalSettings extends ILocalSettings {
    @LocalSettingGetter(
            key = "self_push_message_ids"
    )
    String getSelfPushMessageIds();

    @LocalSettingSetter(
            key = "self_push_message_ids"
    )
    void setSelfPushMessageIds(String value);

    @LocalSettingGetter(
            key = "push_apps"
    )
    String getPushApps();

    @LocalSettingSetter(
            key = "push_apps"
    )
    void setPushApps(String value);
}
