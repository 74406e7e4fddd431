/*
 * For each FolderBean in the list, looks up the image URL for its bgImgId through ListService and
 * writes it into bgImgUrl, changing the beans in place. Returns the same list, and a null service
 * leaves it untouched.
 */
package com.evtedor.app.list.util

import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.beans.FolderBean

fun assignImgUrlByImgId(
    mListService: ListService?,
    baseListItemBeans: List<BaseListItemBean>
): List<BaseListItemBean> {
    mListService?.let {
        baseListItemBeans.forEach { baseListItemBean ->
            if (baseListItemBean is FolderBean) {
                val imgId = baseListItemBean.bgImgId
                val imgUrl = mListService.getImageUrlByImgId(imgId)
                baseListItemBean.bgImgUrl = imgUrl
            }
        }
    }
    return baseListItemBeans
}
