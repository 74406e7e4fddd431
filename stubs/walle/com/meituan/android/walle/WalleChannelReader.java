// Stand-in for Walle (com.meituan.android.walle), which no reachable registry serves: the APK carries no channel here.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** The channel written into the APK's signing block; null, since none is written here. */
    public static String getChannel(Context context) {
        return null;
    }
}
