package com.evtedor.common_app_lib.serviceimpl.resupdate.bean

import androidx.annotation.Keep

/**
 * 本地管理的资源信息
 *
 */
@Keep
data class LocalVersionInfo(
        val appVersionCode: Long,
        val latestResVersion: Long,
        val latestResPath: String,
        val workingResVersion: Long,
        val workingPath: String,
        val isAssetRes: Boolean)
