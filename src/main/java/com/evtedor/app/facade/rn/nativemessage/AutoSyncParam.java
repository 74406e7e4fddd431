/*
 * Carries an auto-sync command for the native side, where action holds BEGIN_AUTO_SYNC (0) or
 * PAUSE_AUTO_SYNC (1).
 */
package com.evtedor.app.facade.rn.nativemessage;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class AutoSyncParam extends NativeParam {
    public static final int BEGIN_AUTO_SYNC = 0;
    public static final int PAUSE_AUTO_SYNC = 1;

    public int action;

    public AutoSyncParam(int action) {
        this.action = action;
    }
}
