/*
 * Pairs whether metadata sync succeeded with whether remote documents changed.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.sync

data class MetaSyncResult(
    /** 元数据同步是否正常*/
    val success: Boolean,
    /** 远端是否有文档改动 */
    val remoteDocChanged: Boolean
)
