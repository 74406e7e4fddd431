package com.evtedor.common_app_lib.serviceimpl.resupdate.bean

import androidx.annotation.Keep

/**
 * 资源更新相关配置
 *
 */
@Keep
data class GeckoHotfixConfig(val enableMobileNetDownload: Boolean)
