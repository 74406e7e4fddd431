/*
 * Handles what follows a long press on a folder list row. Moving the pressed row starts drag mode
 * at that row. Ending the press without a move clears the more-menu flag, then either shows the
 * multi-select menu again in edit mode, or resets the selection and opens the more menu for the
 * row.
 */
package com.evtedor.app.list.folderlist

import android.util.Log
import android.view.View
import com.evtedor.app.contract.list.bean.BaseListItemBean

/**
 * 文件列表条目长按
 */
class FolderItemLongPressListener(private val fragment: FolderListFragment) : FolderListAdapter.ItemSelectionListener {

    override fun onItemClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
        Log.i("FolderListFragment", "onItemMoveAfterLongPress")
        fragment.enterDragMode(selectedView, position)
    }

    override fun onItemLongClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
        Log.i("FolderListFragment", "onItemCancelLongPress")
        // This clears the flag that FolderItemClickListener.onItemLongClick set, before either
        // branch runs.
        fragment.adapter?.isShowMore = false
        if (fragment.adapter?.isEditMode ?: false) {
            // 多选状态下恢复多选菜单
            fragment.multiSelectMenu?.show()
            fragment.folderModel?.updateSelectedItemView()
        } else {
            // 长按唤起更多
            if (fragment.isMultiSelectMode()) {
                fragment.mMainPageViewModel.setSelectedIndex(0)
            }
            fragment.folderModel?.resetSelectedDataList()
            fragment.showMoreMenu(selectedView, itemModel, "press")
            // Only the pressed row is redrawn after the selection is reset.
            fragment.adapter?.notifyItemChanged(position)
        }
    }

}
