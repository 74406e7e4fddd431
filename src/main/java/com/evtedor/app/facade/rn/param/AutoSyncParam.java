/*
 * Native parameter asking to begin or pause automatic sync. The action is BEGIN_AUTO_SYNC (0) or
 * PAUSE_AUTO_SYNC (1), although the constructor stores whatever int it is given.
 */
package com.evtedor.app.facade.rn.param;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class AutoSyncParam extends NativeParam {
    public static final int BEGIN_AUTO_SYNC = 0;
    public static final int PAUSE_AUTO_SYNC = 1;

    /*
     * 0:开始自动同步
     * 1:暂停自动同步
     */
    public int action;

    public AutoSyncParam(int action) {
        this.action = action;
    }
}
