/*
 * Resolves the packaging channel name of the installed APK. getChannelName first uses the channel
 * that WalleChannelReader reads from the APK. If that is empty, it falls back to the
 * RELEASE_CHANNEL manifest meta-data, and then to "debug" or "inhouse".
 */
package com.evtedor.app.facade.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.meituan.android.walle.WalleChannelReader
import com.evtedor.app.util.DebugChecker
import com.evtedor.app.util.Log

open class PackageChannelManager {

    companion object {
        private const val TAG = "PackageChannelManager"

        /**
         * 获取打包渠道id
         */
        fun getChannelName(context: Context): String {
            //先检查外部渠道
            var channelId = getExternalChannel(context)
            //如果外部渠道为空，取内部渠道
            if (TextUtils.isEmpty(channelId)) {
                channelId = getInternalChannel(context)
            }
            return channelId
        }

        /**
         * 获取外部渠道id
         */
        fun getExternalChannel(context: Context): String {
            // A null channel from the reader becomes "", which getChannelName treats as absent.
            return WalleChannelReader.getChannel(context) ?: ""
        }

        /**
         * 获取内部渠道id
         */
        fun getInternalChannel(context: Context): String {
            var ai: ApplicationInfo? = null
            try {
                ai = context.packageManager.getApplicationInfo(context.packageName,
                                                               PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                // A failed lookup is only logged; ai stays null, and the meta-data path below then
                // yields "".
                Log.e(TAG, e)
            }

            val bundle = ai?.metaData
            var releaseChannel = bundle?.getString("RELEASE_CHANNEL") ?: ""
            if (TextUtils.isEmpty(releaseChannel)) {
                // The result is never empty: with no meta-data, a debug build gives "debug" and a
                // release build gives "inhouse".
                releaseChannel = if (DebugChecker.isApkInDebug(context)) "debug" else "inhouse"
            }
            return releaseChannel
        }
    }
}
