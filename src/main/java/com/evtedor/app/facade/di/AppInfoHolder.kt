/*
 * A single shared AppInfo that forwards every property and getProduction to the delegate installed
 * with setDelegate. Until a delegate is set, strings read as empty and numbers as 0, so reads made
 * before setup get these defaults instead of an exception.
 */
package com.evtedor.app.facade.di

object AppInfoHolder : AppInfo {
    /**
     * A plain var with no synchronization, and the last setDelegate call wins.
     */
    private var appInfoDelegate: AppInfo? = null

    fun setDelegate(appInfoDelegate: AppInfo) {
        this.appInfoDelegate = appInfoDelegate
    }

    override val appName: String
        get() = appInfoDelegate?.appName ?: ""

    override val packageName: String
        get() = appInfoDelegate?.packageName ?: ""

    override val versionName: String
        get() = appInfoDelegate?.versionName ?: ""

    /**
     * versionCode, appId and getProduction fall back to 0; for example, versionCode reads 0 before
     * setDelegate runs.
     */
    override val versionCode: Long
        get() = appInfoDelegate?.versionCode ?: 0

    override val uaAppName: String
        get() = appInfoDelegate?.uaAppName ?: ""

    override val appId: Int
        get() = appInfoDelegate?.appId ?: 0

    override val platform: String
        get() = appInfoDelegate?.platform ?: ""

    override val platformName: String
        get() = appInfoDelegate?.platformName ?: ""

    override val device: String
        get() = appInfoDelegate?.device ?: ""

    override val channelName: String
        get() = appInfoDelegate?.channelName ?: ""

    override val country: String
        get() = appInfoDelegate?.country ?: ""

    override val system: String
        get() = appInfoDelegate?.system ?: ""

    override val userAgent: String
        get() = appInfoDelegate?.userAgent ?: ""

    override val androidID: String
        get() = appInfoDelegate?.androidID ?: ""

    override val buildNumber: String
        get() = appInfoDelegate?.buildNumber ?: ""

    override val webViewType: String
        get() = appInfoDelegate?.webViewType ?: ""

    override fun getProduction(): Int {
        return appInfoDelegate?.getProduction() ?: 0
    }
}
