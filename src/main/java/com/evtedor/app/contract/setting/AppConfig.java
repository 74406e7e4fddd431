/*
 * Serializable settings holder: a settings time string, a log id and a nested Setting with one
 * flag, each read and written through a plain getter and setter.
 */
package com.evtedor.app.contract.setting;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppConfig implements Serializable{

    String settings_time;
    String __logid;
    Setting settings;

    public Setting getSettings() {
        return settings;
    }

    public String getSettings_time() {
        return settings_time;
    }

    public String get__logid() {
        return __logid;
    }

    public void setSettings(final Setting settings) {
        this.settings = settings;
    }

    public void setSettings_time(final String settings_time) {
        this.settings_time = settings_time;
    }

    public void set__logid(final String __logid) {
        this.__logid = __logid;
    }

    /**
     * Setting is a non-static inner class, so each instance keeps a reference to an enclosing
     * AppConfig, and code outside needs an AppConfig instance to create one.
     */
    @Keep
    public class Setting implements Serializable {
        /**
         * Defaults to true, so the tip stays closeable unless the flag is set to false.
         */
        boolean bind_phone_tip_closeable = true;

        public boolean isBind_phone_tip_closeable() {
            return bind_phone_tip_closeable;
        }

        public void setBind_phone_tip_closeable(final boolean bind_phone_tip_closeable) {
            this.bind_phone_tip_closeable = bind_phone_tip_closeable;
        }
    }
}
