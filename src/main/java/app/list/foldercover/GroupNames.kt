/*
 * Maps a cover group id to its localized group name. The ids 0 to 5 are known. isGroupId tests
 * membership in that set, and getGroupName returns "" for any other id. The list and the when
 * below must be kept in step.
 */
package app.list.foldercover

import android.content.res.Resources
import com.evtedor.app.list.R

/**
 * Describe:
 *  封面分组枚举
 *
 */

private val groupIds = arrayListOf(0L, 1L, 2L, 3L, 4L, 5L)

fun getGroupName(groupId: Long, resources: Resources): String {
    // Example: 3 gives the GroupPlant string, while 6 or -1 returns "" before any resource lookup.
    val exists = groupIds.contains(groupId)
    if (!exists) {
        return ""
    }
    return when (groupId) {
        0L-> {
            resources.getString(R.string.MubuNative_List_GroupColor)
        }
        1L-> {
            resources.getString(R.string.MubuNative_List_GroupGradient)
        }
        2L-> {
            resources.getString(R.string.MubuNative_List_GroupNatural)
        }
        3L-> {
            resources.getString(R.string.MubuNative_List_GroupPlant)
        }
        4L-> {
            resources.getString(R.string.MubuNative_List_GroupAbstract)
        }
        5L-> {
            resources.getString(R.string.MubuNative_List_GroupLandscape)
        }
        else -> {""}
    }
}

fun isGroupId(groupId: Long): Boolean {
    return groupIds.contains(groupId)
}
