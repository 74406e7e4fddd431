/*
 * Pairs a config key with a typed value; FgValue holds one boolean enable switch.
 */
package com.evtedor.app.contract.appcloudconfig;

import androidx.annotation.Keep;

public interface ConfigDesc<T> {
    String getKey();
    T getValue();

    @Keep
    class FgValue {
        public FgValue(boolean enable) {
            this.enable = enable;
        }
        public boolean enable;
    }

}
