/*
 * Config descriptor for the key app_recommendation; getValue returns a new, empty list of
 * AppRecommendationItem on every call.
 */
package com.evtedor.setting.account.model;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

import java.util.ArrayList;

/**
 * 推荐配置
 *
 */
public class AppRecommendationConfigDesc implements ConfigDesc {




    @Override
    public Object getValue() {
        return new ArrayList<AppRecommendationItem>();
    }

    @Override
    public String getKey() {
        return "app_recommendation";
    }

    /**
     * One recommendation entry with title, description, icon and url strings held in public
     * fields.
     */
    public static class AppRecommendationItem {
       public String title;
       public String description;
       public String icon;
       public String url;
    }
}
