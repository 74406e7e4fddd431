/*
 * Shared constants for the folder cover picker: cache names, the adapter's header and image view
 * types, and the solid-color group id.
 */
package com.evtedor.app.list.foldercover

/**
 * 封面列表响应的本地缓存名
 */
internal const val COVER_RESPONSE_LOCAL_CACHE = "cover_response_local_cache"

internal const val KEY_COVER_RESPONSE_CACHE = "KEY_COVER_LIST_CACHE_V2"

/**
 * 列表封面的Adapter数据类型:标题类型
 */
const val TYPE_TITLE = 100

/**
 * 列表封面的Adapter数据类型:图片类型
 */
const val TYPE_IMAGE = 101
/**
 * 纯色
 */
const val PURE_GROUP_ID = 0L
