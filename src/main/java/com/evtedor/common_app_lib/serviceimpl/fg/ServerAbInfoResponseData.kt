package com.evtedor.common_app_lib.serviceimpl.fg

import androidx.annotation.Keep
import com.evtedor.app.contract.bean.ResponseBaseData

/**
 * Response data carrying the AB info from the server.
 */
@Keep
data class ServerAbInfoResponseData(val abInfo: Any?) : ResponseBaseData()
