/*
 * Contract for push setup: an init call and a main-process start that takes nullable identifiers
 * and a settings JSON.
 */
package com.evtedor.app.facade.di

import org.json.JSONObject

interface AppPush {
    /**
     * 初始化推送内容
     */
    fun initPush()

    fun startInMainProcess(
        did: String?,
        iid: String?,
        clientUdId: String?,
        settingConfig: JSONObject?
    )
}
