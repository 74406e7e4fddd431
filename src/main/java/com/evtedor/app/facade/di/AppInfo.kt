/*
 * Declares the app and device values other modules read, such as name, version, channel, country,
 * user agent and Android ID, plus an Int production value tagged with
 * InfoProvideService.Production.
 */
package com.evtedor.app.facade.di

import com.evtedor.app.contract.InfoProvideService

/**
 * 提供app相关信息的接口
 */
interface AppInfo {

    val appName: String

    val packageName: String

    val versionName: String

    val versionCode: Long

    val uaAppName: String

    val appId: Int

    val platform: String

    val platformName: String

    val device: String

    val channelName: String

    val country: String

    val system: String

    val userAgent: String
    val androidID: String
    @InfoProvideService.Production
    fun getProduction(): Int
    val buildNumber: String
    val webViewType: String
}
