/*
 * Defines how callers read remotely delivered configuration: a value is looked up either by a raw
 * string key from CloudConfigKey with an explicit fallback, or by a ConfigDesc that carries both
 * its key and its value. getConfigValueFlowable combines a server fetch with the lookup, getConfig
 * returns the whole cached JSON object or null, and syncConfig refreshes it. The three default
 * methods at the end only forward to getConfigValue(ConfigDesc), syncConfig and getConfig, so an
 * implementation need supply just the abstract methods.
 */
package com.evtedor.app.contract.appcloudconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import io.reactivex.Flowable;

public interface AppCloudConfigService {

    /**
     * Used as an annotation on the key parameters below, so its constants document which strings
     * are valid keys; each constant's value is the key string itself.
     */
    @interface CloudConfigKey {
        /**
         * 分享链接的host设置
         */
        String SHARE_HOST_CONFIG = "share_host_config";
        /**
         * 云空间相关配置项
         */
        String CLOUD_STORAGE_CONFIG = "cloud_storage";

        /**
         * Android版本更新中, 版本对应的android versionCode.
         */
        String ANDROID_VERSION_CODE = "android_version_code";

        String APPLOG_HOST_REPLACE_CONFIG = "applog_host_replace_config";

        /**
         * 邀请好友配置信息
         */
        String INVITE_FRIEND_CONFIG = "invite_friend_config";

        /**
         * DONOR 进行中任务月数
         */
        String DONOR_PRO_MONTHS = "donor_pro_months";


        /**
         * 检查升级间隔配置：将连续多次触发检查升级的时间控制在这个间隔小时数
         * value: integer类型，单位小时
         */
        String CHECK_UPDATE_INTERVAL_HOURS = "check_update_interval_hours";

        /**
         * 启动开屏页投放配置信息
         */
        String SPLASH_AD_CONFIG = "splash_ad_config";

        /**
         * 三方渠道 开放文档OpenDoc 显示icon 数组
         */
        String OPEN_DOC_CONFIG = "open_doc_config";

        String ADAPTER_SURFACE_SCREEN_CONFIG = "adapter_surface_screen_config";

        /**
         * 全面屏键盘打开闭合问题的配置，是否用多个popupWindow来处理
         */
        String FIXED_KEYBOARD_WINDOW_CONFIG = "fixed_keyboard_window_config";

        /**
         * slardar扩展配置
         */
        String SLARDAR_EXTEND_CONFIG = "slardar_extend_config";

        /**
         * gecko 热修复相关配置
         */
        String GECKO_HOTFIX_CONFIG = "gecko_hotfix_config";
    }

    /**
     * 获取 ClientConfig 配置项。
     *
     * @param cloudCloudConfig {@link CloudConfigKey},
     * @return 要获取的配置项，不存在则返回默认值(第二个参数)
     */
    @Deprecated
    <T> T getConfigValue(@NonNull @CloudConfigKey String cloudCloudConfig, @NonNull T defaultVal);

    <T> T getConfigValue(@NonNull ConfigDesc<T> configDesc);

    /**
     * 先从服务端拉取，再读取取值；拉取失败时给出缓存或默认值
     */
    <T> Flowable<T> getConfigValueFlowable(@NonNull @CloudConfigKey String key, @NonNull T defaultValue);

    /**
     * 缓存的全部配置
     */
    @Nullable
    JSONObject getConfig();

    void syncConfig();

    /**
     * Gives the same result as getConfigValue(configDesc); the type T comes from the descriptor,
     * so the call site needs no cast.
     */
    default <T> T getConfig(@NonNull ConfigDesc<T> configDesc) {
        return getConfigValue(configDesc);
    }

    default void refresh() {
        syncConfig();
    }

    @Nullable
    default JSONObject getCloudConfigJson() {
        return getConfig();
    }
}
