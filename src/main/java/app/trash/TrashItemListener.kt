/*
 * Handles list item events on a trash page. Taps go through a password check before SwitchConsumer
 * gets the item. Both more-button taps and long presses open the fragment's more menu, reported as
 * click and as press.
 */
package app.trash

import actions.FolderLockHelper
import android.view.View
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.folderlist.FolderListAdapter
import app.dispatch3.SwitchConsumer
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.g_2
import app.locator.ServiceLocator
import com.evtedor.app.list.util.FolderTeaLog

class TrashItemListener(private val self: TrashFragment) :
    FolderListAdapter.ItemActionListener {

    override fun onItemClick(position: Int, itemModel: BaseListItemBean) {
        FolderTeaLog.clickFile(
            ServiceLocator.get(AnalyticService::class.java),
            "trash",
            self.level,
            itemModel
        )

        // Requires an attached activity; the !! throws otherwise.
        val context = self.getActivity()!!
        val wrapped = FolderLockHelper.checkAndVerifyDocPwd(context, itemModel.encryptedBoolean, itemModel.folderId)
        // SwitchConsumer receives what the check emits. Errors go to the empty consumer and are
        // dropped without any message.
        val firstConsumer = SwitchConsumer(itemModel, self)
        val emptyConsumer = Consumer<Throwable> { }
        val bridge = g_2(firstConsumer, emptyConsumer)
        wrapped.subscribe(bridge)
        self.disposables.b(bridge)
    }

    override fun onSearchItemClick(position: Int, itemModel: BaseListItemBean) { }

    override fun onItemMoreClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
        TrashFragment.showMoreMenu(self, selectedView, itemModel, "click")
    }

    override fun onItemLongClick(selectedView: View, position: Int, itemModel: BaseListItemBean): Boolean {
        TrashFragment.showMoreMenu(self, selectedView, itemModel, "press")
        // Returning true marks the long press as handled.
        return true
    }
}
