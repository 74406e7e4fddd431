/*
 * Declares one boolean setting, allow_self_push_enable, kept under the push_multi_process_config
 * storage key, which is marked for use from several processes.
 */
package com.bytedance.push.self.impl;

import com.bytedance.push.settings.ILocalSettings;
import com.bytedance.push.settings.annotation.LocalSettingGetter;
import com.bytedance.push.settings.annotation.LocalSettingSetter;
import com.bytedance.push.settings.annotation.Settings;

@Settings(
        storageKey = "push_multi_process_config",
        supportMultiProcess = true
)
public interface SelfPushEnableSettings extends ILocalSettings {
    @LocalSettingSetter(
            key = "allow_self_push_enable"
    )
    void setAllowSelfPushEnable(boolean value);

    @LocalSettingGetter(
            key = "allow_self_push_enable"
    )
    boolean getAllowSelfPushEnable();
}
