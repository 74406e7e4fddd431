/*
 * Supplies app and device descriptors, each computed on first use and cached in a private field so
 * later calls skip the lookup. getAppId yields the version name, getChannel a user-agent string
 * built on it, getDeviceId the release channel, getRegion the form factor and getBuildTime the
 * version code. The last four getters return a constant or rebuild their value on every call.
 */
package app.info

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.info2.AppInfo
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ApkUtils
import channel.ChannelResolver
import debug.DebugChecker

/**
 * 提供应用的相关信息
 */
abstract class AppInfoProvider(private val context: Context) : AppInfo {
    private var versionName: String = ""
    private var userAgent: String? = null
    private var channel: String = ""
    private var deviceType: String? = null
    private var cachedVersionCode: Long? = null

    override fun getAppId(): String {
        if (TextUtils.isEmpty(versionName)) {
            versionName = ApkUtils.getAppVersionName(context)
        }
        return versionName
    }

    override fun getChannel(): String {
        // The version segment comes from getAppId, which also fills its own cache.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "${DeviceUtils.getUserAgent(context)} " +
                    "platform/android " +
                    "mobile " +
                    "MubuApp/${getAppId()}"
        }
        return userAgent ?: ""
    }

    override fun getDeviceId(): String {
        if (TextUtils.isEmpty(channel)) {
            // 依次读取渠道信息、RELEASE_CHANNEL 元数据，都没有时按是否调试包区分
            var resolved: String = try {
                ChannelResolver.getChannel(context) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // An empty result from the resolver and a thrown error both fall through to the
            // manifest metadata.
            if (TextUtils.isEmpty(resolved)) {
                var releaseChannel = ""
                val applicationInfo: ApplicationInfo? = try {
                    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("", "PackageChannelManager", e)
                    null
                }
                applicationInfo?.metaData?.getString("RELEASE_CHANNEL")?.let { releaseChannel = it }
                if (TextUtils.isEmpty(releaseChannel)) {
                    // Debug builds without the metadata report "debug" and all others "inhouse",
                    // so the result is never empty and is computed only once.
                    releaseChannel = if (DebugChecker.isDebug(context)) "debug" else "inhouse"
                }
                resolved = releaseChannel
            }
            channel = resolved
        }
        return channel
    }

    override fun getRegion(): String {
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = if (DeviceUtils.isTablet(context)) "tablet" else "mobile"
        }
        return deviceType ?: ""
    }

    override fun getBuildTime(): Long {
        // null, not 0, marks the unset state, so a real version code of 0 is still cached.
        if (cachedVersionCode == null) {
            cachedVersionCode = ApkUtils.getAppVersionCode(context).toLong()
        }
        return cachedVersionCode ?: 0
    }

    override fun getUserAgent(): String {
        return Build.BRAND + " " + Build.MODEL
    }

    override fun getDeviceModel() = "MubuApp"

    override fun getLanguage() = "app_android"

    override fun getPlatform() = "android"
}
