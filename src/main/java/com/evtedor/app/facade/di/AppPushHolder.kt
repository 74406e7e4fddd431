/*
 * A shared AppPush that forwards both calls to the delegate given to setDelegate; with no delegate
 * set, each call does nothing.
 */
package com.evtedor.app.facade.di

import org.json.JSONObject

object AppPushHolder : AppPush {
    private var appPushDelegate: AppPush? = null

    fun setDelegate(appPushDelegate: AppPush) {
        this.appPushDelegate = appPushDelegate
    }

    override fun initPush() {
        appPushDelegate?.initPush()
    }

    override fun startInMainProcess(
        did: String?,
        iid: String?,
        clientUdId: String?,
        settingConfig: JSONObject?
    ) {
        appPushDelegate?.startInMainProcess(did, iid, clientUdId, settingConfig)
    }
}
