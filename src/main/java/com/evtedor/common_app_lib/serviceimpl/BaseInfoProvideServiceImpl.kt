/*
 * Implements the InfoProvideService properties by reading each one from AppInfoHolder on every
 * access, so a subclass gets the full set of app, device and client details without storing any
 * copy of its own.
 */
package com.evtedor.common_app_lib.serviceimpl

import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.facade.di.AppInfoHolder

/**
 * Abstract even though it declares no abstract members, so it is only used through a subclass,
 * which can still override any single property.
 */
abstract class BaseInfoProvideServiceImpl : InfoProvideService {

    override val versionName: String
        get() = AppInfoHolder.versionName

    override val versionCode: Long
        get() = AppInfoHolder.versionCode

    override val platform: String
        get() = AppInfoHolder.platform

    override val platformName: String
        get() = AppInfoHolder.platformName

    override val device: String
        get() = AppInfoHolder.device

    override val packageName: String
        get() = AppInfoHolder.packageName

    override val channelName: String
        get() = AppInfoHolder.channelName

    override val country: String
    get() = AppInfoHolder.country

    override val system: String
        get() = AppInfoHolder.system

    override val uaAppName: String
        get() = AppInfoHolder.uaAppName

    override val userAgent: String
        get() = AppInfoHolder.userAgent
}
