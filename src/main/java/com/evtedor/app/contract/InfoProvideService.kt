package com.evtedor.app.contract

import androidx.annotation.IntDef

/**
 * app 与设备信息
 */
interface InfoProvideService {

    val appName: String

    val appId: Int

    val versionName: String

    val versionCode: Long

    val platform: String

    val platformName: String

    val device: String

    val packageName: String

    val channelName: String

    val country: String

    val system: String

    val uaAppName: String

    val userAgent: String

    val buildNumber: String

    val webViewType: String

    @Production
    fun getProduction(): Int

    /**
     * channel, version and clientVersion derive from channelName and versionName, so
     * implementations supply only those two.
     */
    val channel: String
        get() = channelName

    val version: String
        get() = versionName

    val clientVersion: String
        get() = versionName

    /** The phone's brand and model (Build.BRAND + " " + Build.MODEL), as the surface-screen config's models are. */
    val systemModel: String
        get() = system

    /**
     * systemVersion, systemModel and systemName all return the same system string.
     */
    val systemVersion: String
        get() = system

    /** The first commit's RNDependence.getSystemName is getSystem(); the keyboard config lists "SMARTISAN OS105". */
    val systemName: String
        get() = system

    /**
     * 0 国内版，1 海外版
     */
    @IntDef(0, 1)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Production
}
