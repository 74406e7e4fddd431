/*
 * Config descriptor for the key student_activity; getValue returns a new StudentActivityConfig as
 * its default.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

/**
 * 是否开启学生活动
 *
 */
public class StudentActivityConfigDesc implements ConfigDesc<StudentActivityConfigDesc.StudentActivityConfig> {

    @Override
    public StudentActivityConfig getValue() {
        return new StudentActivityConfig();
    }

    @Override
    public String getKey() {
        return "student_activity";
    }


    @Keep
    public static class StudentActivityConfig {
        /**
         * Defaults to false in the value that getValue supplies, so the activity entry is hidden
         * by default.
         */
        public boolean student_activity_entry_show = false;
    }

}
