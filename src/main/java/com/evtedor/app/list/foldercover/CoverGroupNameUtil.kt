/*
 * Maps a cover group id to its localized group name, but first checks the id against a fixed
 * whitelist of ids 0 through 5.
 */
package com.evtedor.app.list.foldercover

import android.content.res.Resources

import com.evtedor.app.list.R

/**
 * 分组对应的id
 */
private val SUPPORTED_GROUPS = arrayListOf<Long>(0, 1, 2, 3, 4, 5)

/**
 * 是否支持，防止传入groupId为非法值入侵
 */
fun isSupportedGroup(groupId: Long) = SUPPORTED_GROUPS.contains(groupId)

/**
 * 获取分组名称
 *
 * @param groupId 封面组id
 * @param resource 国际化资源用
 * @return 分组名称
 */
fun getCoverGroupName(groupId: Long, resource: Resources): String {
    // An id outside the whitelist returns an empty string instead of a resource lookup. For
    // example, groupId 7 fails the check and the caller gets a blank name.
    if (!isSupportedGroup(groupId)) {
        return ""
    }
    // Each supported id has its own string resource. Id 0 is the same value as PURE_GROUP_ID, the
    // solid-color group.
    return when (groupId) {
        0L -> {
            resource.getString(R.string.MubuNative_List_GroupColor)
        }
        1L -> {
            resource.getString(R.string.MubuNative_List_GroupGradient)
        }
        2L -> {
            resource.getString(R.string.MubuNative_List_GroupNatural)
        }
        3L -> {
            resource.getString(R.string.MubuNative_List_GroupPlant)
        }
        4L -> {
            resource.getString(R.string.MubuNative_List_GroupAbstract)
        }
        5L -> {
            resource.getString(R.string.MubuNative_List_GroupLandscape)
        }
        else -> ""
    }
}
