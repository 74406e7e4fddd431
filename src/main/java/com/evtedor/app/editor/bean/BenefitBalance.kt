package com.evtedor.app.editor.bean

import com.evtedor.app.contract.bean.ResponseBaseData

import androidx.annotation.Keep

/**
 * 功能描述:额度信息返回结果
 */
@Keep
data class BenefitBalance(
    val tabBalance: Long
) : ResponseBaseData()
