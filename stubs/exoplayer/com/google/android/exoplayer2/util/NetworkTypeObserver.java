// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.util.NetworkTypeObserver): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.util;

/** Watches the network type and tells listeners; with no radio here the type stays unknown. */
public final class NetworkTypeObserver {

    public static final int NETWORK_TYPE_UNKNOWN = 0;

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    private int networkType = NETWORK_TYPE_UNKNOWN;

    public int getNetworkType() {
        return networkType;
    }

    /** Tells one listener the current network type (what the observer posts for each listener). */
    public static void notifyListener(NetworkTypeObserver observer, Listener listener) {
        listener.onNetworkTypeChanged(observer.getNetworkType());
    }
}
