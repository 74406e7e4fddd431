/*
 * Turns FolderListAdapter item events into actions on StarListFragment. A click logs statistics,
 * then runs FolderLockHelper's password check with the item's encrypted flag and folder id. It
 * subscribes to the result and hands the subscription to the fragment. A more-button click and a
 * long press both open the fragment's more menu. Search-item clicks are ignored.
 */
package app.list.star

import android.view.View
import actions.FolderLockHelper
import app.dispatch3.SwitchConsumer
import app.locator.ServiceLocator
import com.evtedor.app.list.util.FolderTeaLog
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.folderlist.FolderListAdapter
import com.evtedor.app.list.search.bean.SearchNode

class StarListItemListener(private val fragment: StarListFragment) :
    FolderListAdapter.ItemActionListener {

    override fun onItemClick(adapterPosition: Int, itemBean: BaseListItemBean) {
        val statisticsService = ServiceLocator.get(StatisticsService::class.java)
        FolderTeaLog.clickFile(statisticsService, "star_all", 0, itemBean)
        // The '!!' throws if the fragment is detached when the click arrives.
        val activity = fragment.activity!!
        val single = FolderLockHelper.checkAndVerifyDocPwd(
            activity,
            itemBean.encryptedBoolean,
            itemBean.folderId
        )
        // On success SwitchConsumer gets the item and fragment; errors go to StarListErrorLogger.
        // The fragment keeps the subscription through addItemDisposable.
        fragment.addItemDisposable(
            single.subscribe(
                SwitchConsumer(itemBean, fragment),
                StarListErrorLogger()
            )
        )
    }

    override fun onItemMoreClick(itemView: View, adapterPosition: Int, itemBean: BaseListItemBean) {
        fragment.showMoreMenu(itemView, itemBean)
    }

    override fun onItemLongClick(
        itemView: View,
        adapterPosition: Int,
        itemBean: BaseListItemBean
    ): Boolean {
        fragment.showMoreMenu(itemView, itemBean)
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    override fun onSearchItemClick(adapterPosition: Int, itemBean: BaseListItemBean) {
    }

}
