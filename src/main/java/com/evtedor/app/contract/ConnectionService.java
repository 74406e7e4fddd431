/*
 * Gives the network state both as a current value and as a stream of changes. Each state carries
 * an int type, a connected test and a short name.
 */
package com.evtedor.app.contract;

import androidx.annotation.IntDef;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网络状态服务
 */
public interface ConnectionService {

    /**
     * 当前网络状态
     */
    NetworkState getNetworkState();

    /**
     * 网络变化监听
     */
    LiveData<NetworkState> getNetworkStateLiveData();

    class NetworkState {

        /**
         * 1 wifi, 2 4G, 3 3G, 4 取网络出错, 5 其他移动网络, 6 无网络
         */
        @IntDef({1, 2, 3, 4, 5, 6})
        @Retention(RetentionPolicy.SOURCE)
        public @interface NetworkType {
        }

        @NetworkType
        private final int mType;

        public NetworkState(@NetworkType int type) {
            mType = type;
        }

        @NetworkType
        public int getType() {
            return mType;
        }

        public boolean isConnected() {
            // Only 6 (no network) and 4 (error reading the network) count as disconnected, so 5
            // and the mobile types count as connected.
            return mType != 6 && mType != 4;
        }

        public String getTypeStr() {
            // 4 and 5 have no name of their own. Like any value outside 1 to 6, they map to
            // "unknown".
            switch (mType) {
                case 1:
                    return "wifi";
                case 2:
                    return "4g";
                case 3:
                    return "3g";
                case 6:
                    return "none";
                default:
                    return "unknown";
            }
        }

        public String getNetTypeName() {
            return getTypeStr();
        }
    }
}
