package com.evtedor.app.list.foldercover.beans

import androidx.annotation.Keep
import com.evtedor.app.contract.bean.ResponseBaseData

/**
 * Reply of get_folder_bgimg: the folder cover images by group. It is also what the cover list
 * cache stores.
 */
@Keep
data class CoverResponse(
        var groups: List<GroupBean>? = null
) : ResponseBaseData()
