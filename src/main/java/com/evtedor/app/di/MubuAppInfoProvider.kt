/*
 * Supplies fixed identity values for the shared provider base: name "mubu", build "local", zero
 * app id and production, system WebView.
 */
package com.evtedor.app.di

import android.content.Context

import com.evtedor.common_app_lib.di.AbsBaseAppInfoProvider

class MubuAppInfoProvider(context: Context) : AbsBaseAppInfoProvider(context) {

    override val appName: String = "mubu"

    override val buildNumber: String = "local"

    override val appId: Int = 0

    override fun getProduction(): Int = 0

    override val webViewType: String = "system"
}
