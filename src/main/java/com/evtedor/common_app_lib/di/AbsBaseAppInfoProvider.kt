/*
 * Derives the shared AppInfo values from the context. Package metadata and the channel name are
 * each resolved once, lazily, and then cached. The remaining values are recomputed on every read
 * from the device, locale and settings. Subclasses supply the AppInfo members not overridden here.
 */
package com.evtedor.common_app_lib.di

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.evtedor.app.facade.di.AppInfo
import com.evtedor.app.facade.util.PackageChannelManager
import com.evtedor.app.util.DeviceUtils
import java.util.Locale

/**
 * The app information every flavour shares, read from the package and the device; the flavour
 * supplies its name, build number, app id, production and WebView type.
 */
abstract class AbsBaseAppInfoProvider(private val context: Context) : AppInfo {

    /**
     * Looked up on first use and reused afterwards, so later reads of versionName or versionCode
     * do not query the package manager again.
     */
    private val packageInfo by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    private val channel: String by lazy { PackageChannelManager.getChannelName(context) }

    override val packageName: String
        get() = context.packageName

    override val versionName: String
        get() = packageInfo.versionName ?: ""

    /**
     * longVersionCode exists only from API 28 (P); older devices fall back to the int versionCode
     * widened to Long.
     */
    @Suppress("DEPRECATION")
    override val versionCode: Long
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
        else packageInfo.versionCode.toLong()

    override val uaAppName: String
        get() = "MubuApp"

    override val platform: String
        get() = "android"

    override val platformName: String
        get() = "app_android"

    override val device: String
        get() = if (DeviceUtils.isTablet(context)) "tablet" else "mobile"

    override val channelName: String
        get() = channel

    override val country: String
        get() = Locale.getDefault().country

    override val system: String
        get() = Build.BRAND + " " + Build.MODEL

    /**
     * Appends the platform, a mobile marker and the app name and version to the device's base
     * agent; for version 2.1.0 the value ends in "platform/android mobile <uaAppName>/2.1.0".
     */
    override val userAgent: String
        get() = "${DeviceUtils.getUserAgent(context)} platform/$platform mobile $uaAppName/$versionName"

    override val androidID: String
        /**
         * Settings.Secure can return null for ANDROID_ID, so an empty string is returned instead.
         */
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
