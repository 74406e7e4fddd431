package com.evtedor.app.list.folderlist

import android.util.Log
import android.view.View
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.list.R
import com.evtedor.app.util.VibrateUtils
import listview.ItemBackgroundHelper
import app.locator.ServiceLocator
import slide.SlideListener

/**
 * 文件列表滑动选中事件
 */
class FolderSlideListener(private val fragment: FolderListFragment) : SlideListener {
    /**
     * Updates selection only when the state actually changes, avoiding redundant redraws during a
     * slide.
     */
    override fun onItemSelectChanged(position: Int, isSelect: Boolean) {
        val item = fragment.adapter?.getItem(position)
        if (item?.selected != isSelect) {
            fragment.folderModel?.setItemSelected(item, isSelect)
            fragment.adapter?.notifyItemChanged(position)
        }
    }


    /**
     * Slide backgrounds are applied only in list mode; grid mode and a null view are ignored.
     */
    override fun onSlideBegin(view: View?) {
        if (view != null && fragment.adapter?.isGridMode == false) {
            view.setBackgroundResource(R.drawable.list_bg_list_item_slide)
        }
    }

    override fun onSlideEnd(view: View?) {
        if (view != null && fragment.adapter?.isGridMode == false) {
            ItemBackgroundHelper.resetBackground(view, view.context)
        }
    }

    override fun onSlideHighlight(view: View?, isSlide: Boolean) {
        if (view != null && fragment.adapter?.isGridMode == false) {
            if (isSlide) {
                view.setBackgroundResource(R.drawable.list_bg_list_item_slide)
            } else {
                ItemBackgroundHelper.resetBackground(view, view.context)
            }
        }
    }

    /**
     * Acts only in multi-select mode: edit mode toggles the slid row, otherwise the slide enters
     * multi-select through a model item click.
     */
    override fun onSlideLeft(position: Int) {
        Log.i("FolderListFragment", "onSlideLeftOverRestriction")
        if (fragment.isMultiSelectMode()) {
            fragment.setItemAnimation(false)
            fragment.adapter?.getItem(position)?.let {
                // 列表在编辑/多选滑动选中
                if (fragment.adapter?.isEditMode == true) {
                    VibrateUtils.vibrate(fragment.context, 3L, 5)
                    fragment.folderModel?.setItemSelected(it, !it.selected)
                    fragment.adapter?.notifyItemChanged(position)
                    // Once the last item is deselected, onSortChanged runs.
                    if ((fragment.folderModel?.selectedItems?.value?.size ?: 0) <= 0) {
                        fragment.folderModel?.onSortChanged()
                    }
                } else {
                    ServiceLocator.get(AnalyticService::class.java).trackPage("client_enter_multi_select_by_left_slides", LinkedHashMap())
                    fragment.folderModel?.onItemClick(it)
                }
            }
        }
    }

    override fun onSlideRightOpen(position: Int) {
        fragment.setItemAnimation(true)
    }

    /**
     * Sliding requires edit mode and list layout; a null adapter disallows it.
     */
    override fun canSlide(): Boolean {
        return fragment.adapter?.isEditMode == true && fragment.adapter?.isGridMode == false
    }
}
