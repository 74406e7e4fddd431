/*
 * Describes one cloud-config entry: getKey gives the key it is looked up by, and getValue supplies
 * a bean holding the defaults (open_clear true, threshold 500, past_day 60, remain_count 30).
 */
package com.evtedor.app.database;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

import org.jetbrains.annotations.NotNull;

public class DataBaseConfigDesc implements ConfigDesc<DataBaseConfigDesc.DataBaseConfigBean> {
    @Override
    public DataBaseConfigBean getValue() {
        // Each call builds a new instance, so callers never share one mutable set of defaults.
        return new DataBaseConfigBean();
    }

    @Override
    public String getKey() {
        return "android_opt_file_detail";
    }

    @Keep
    public static class DataBaseConfigBean {

        public boolean open_clear = true;
        public int threshold = 500;
        public int past_day = 60;
        public int remain_count = 30;

        @Override
        @NotNull
        public String toString() {
            return "DataBaseConfigBean{" +
                    "open_clear=" + open_clear +
                    ", threshold=" + threshold +
                    ", past_day=" + past_day +
                    ", remain_count=" + remain_count +
                    '}';
        }
    }
}
