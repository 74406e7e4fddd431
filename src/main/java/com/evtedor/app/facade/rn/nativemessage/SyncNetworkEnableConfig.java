/*
 * A NativeParam holding one boolean flag, fixed in the constructor and read back only through
 * getEnabled.
 */
package com.evtedor.app.facade.rn.nativemessage;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public final class SyncNetworkEnableConfig extends NativeParam {

    private final boolean enabled;

    public SyncNetworkEnableConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
