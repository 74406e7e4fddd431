package com.evtedor.rn.common_business

import androidx.annotation.Keep

/**
 * RN同步策略上报策略
 */
@Keep
data class SyncDocReportErrorConfigBean(val enableSyncDocChangeEventsError: Boolean,
                                        val reportNetErrorCollectTimes: Int,
                                        val isOnlyWifiReportSyncDocChangeEventsError: Boolean)
