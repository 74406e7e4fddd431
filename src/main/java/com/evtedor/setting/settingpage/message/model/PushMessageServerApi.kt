/*
 * Retrofit endpoints for reading and saving push switch settings; both are POST, the read sends no
 * body and the save sends a PushSwitchParam body, each returning an RxJava Flowable of
 * NetResponse.
 */
package com.evtedor.setting.settingpage.message.model

import com.evtedor.app.contract.bean.ResponseBaseData
import com.evtedor.app.facade.net.NetResponse
import com.evtedor.setting.settingpage.message.model.bean.PushSwitchData
import com.evtedor.setting.settingpage.message.model.bean.PushSwitchParam

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface PushMessageServerApi {
    @POST("/v3/api/notify/push_switch/get")
    fun getPushMessageSwitchStatus(): Flowable<NetResponse<PushSwitchData>>

    @POST("/v3/api/notify/push_switch/set")
    fun savePushMessageSwitchStatus(@Body pushSwitchParam: PushSwitchParam): Flowable<NetResponse<ResponseBaseData>>
}
