package app.report

import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.beans.FolderBean

/**
 * List image URL filler utility object
 * Fills the background image URLs of FolderBeans using the ListService
 */
object ListImageUrlFiller {

    @JvmStatic
    fun fillImageUrls(
        service: ListService?,
        baseListItemBeans: List<BaseListItemBean>
    ): List<BaseListItemBean> {
        // Without a service, the beans are returned as they are, keeping whatever bgImgUrl they
        // already had.
        if (service == null) {
            return baseListItemBeans
        }
        for (bean in baseListItemBeans) {
            // Only folders have background images, so other items pass through untouched.
            if (bean is FolderBean) {
                val imageUrl = service.getImageUrlByImgId(bean.bgImgId)
                // Modifies the beans in place. The returned list is the same instance that was
                // passed in.
                bean.bgImgUrl = imageUrl
            }
        }
        return baseListItemBeans
    }
}
