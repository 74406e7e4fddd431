/*
 * Names the cloud config entry "android_opt_back_up_db" and supplies its defaults. getValue
 * returns a new bean each time, with backup on, a threshold of 200, 30 days and 15 backups kept.
 */
package com.evtedor.common_app_lib.serviceimpl.document;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

public class BackUpConfigDesc implements ConfigDesc<BackUpConfigDesc.BackUpConfigBean> {

    @Override
    public BackUpConfigBean getValue() {
        return new BackUpConfigBean();
    }

    @Keep
    public static class BackUpConfigBean {
        //数据备份开关
        public boolean open_clear = true;
        //判定使用是否频繁阈值
        public int threshold = 200;
        //备份天数
        public int past_day = 30;
        //保留x个备份
        public int remain_count = 15;

        @Override
        public String toString() {
            return "DataBaseConfigBean{" +
                    "open_clear=" + open_clear +
                    ", threshold=" + threshold +
                    ", past_day=" + past_day +
                    ", remain_count=" + remain_count +
                    '}';
        }
    }

    @Override
    public String getKey() {
        return "android_opt_back_up_db";
    }
}
