/*
 * Response data for one user setting, whether original images are uploaded, which may be null.
 */
package com.evtedor.setting.model

import com.evtedor.app.contract.bean.ResponseBaseData

import io.realm.internal.Keep

@Keep
data class UserSetting(val upload_original_image: Boolean?) : ResponseBaseData()
