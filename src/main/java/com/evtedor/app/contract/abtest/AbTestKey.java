package com.evtedor.app.contract.abtest;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * AbTest 实验组
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef(
        {AbTestKey.SHOW_GET_VIP,
                AbTestKey.ONBOARDING_POLICY,
                AbTestKey.ZOOM_IN_CLICK_TIMES,
                AbTestKey.LIST_TEMPLATE,
        })
public @interface AbTestKey {

    /**
     * 是否显示获取会员实验组(废弃)
     */
    @Deprecated
    String SHOW_GET_VIP = "show_get_vip";
    /**
     * onboarding文案实验组(废弃)
     */
    @Deprecated
    String ONBOARDING_POLICY = "onboarding_policy";
    /**
     * 放大按钮点击次数
     */
    String ZOOM_IN_CLICK_TIMES = "zoom_in_click_times";

    /**
     * 模版信息展示方式
     */
    String LIST_TEMPLATE = "list_template";
}
