/*
 * Config descriptor for the key newer_video_tutorial whose default value, a new
 * NewerVideoTutorialConfig on each getValue call, turns the tutorial on.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

/**
 * 是否开启首次用户视频教程
 *
 */
public class NewerVideoTutorialConfigDesc implements ConfigDesc<NewerVideoTutorialConfigDesc.NewerVideoTutorialConfig> {

    @Override
    public NewerVideoTutorialConfig getValue() {
        return new NewerVideoTutorialConfig();
    }

    @Override
    public String getKey() {
        return "newer_video_tutorial";

    }


    @Keep
    public static class NewerVideoTutorialConfig {
        /**
         * Keep preserves these field names for parsing; the defaults are true and a fixed video
         * address.
         */
        public boolean showVideoTutorial = true;
        public String videoUrl = "https://www.bilibili.com/video/BV15f4y1v76f?openMethod=external";
    }

}
