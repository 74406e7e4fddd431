/*
 * Connects slide-to-select gestures on the folder list to the selection model and to the row
 * backgrounds. setItemSelected applies selection changes by position. Horizontal sliding switches
 * list rows between the slide background and the default one. Sliding left past the limit toggles
 * a row in edit mode, or enters multi-select starting from that row. Item animations are turned
 * off when that limit is crossed in multi-select mode, and turned back on in onExitSlideLeft.
 */
package com.evtedor.app.list.folderlist

import android.util.Log
import android.view.View
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.list.R
import com.evtedor.app.util.VibrateUtils
import com.evtedor.app.list.widgets.setDefaultBackground
import app.locator.ServiceLocator
import com.evtedor.app.list.slideselect.SlideSelectCallback

/**
 * 文件列表滑动选中事件
 */
class FolderSlideListener(private val fragment: FolderListFragment) : SlideSelectCallback {
    override fun setItemSelected(position: Int, isSelect: Boolean) {
        val item = fragment.adapter?.getItem(position)
        // Only a change is applied: if the row already has the requested state, nothing is updated
        // or redrawn.
        if (item?.selected != isSelect) {
            fragment.folderModel?.updateSelectedDataList(item, isSelect)
            fragment.adapter?.notifyItemChanged(position)
        }
    }


    override fun onItemHorizontalSliding(view: View?) {
        // Background changes happen only when the adapter exists and is not in grid mode. A null
        // adapter compares as not false, so it is skipped.
        if (view != null && fragment.adapter?.isGridMode == false) {
            view.setBackgroundResource(R.drawable.list_bg_list_item_slide)
        }
    }

    override fun onSlideBackAnimationEnd(view: View?) {
        if (view != null && fragment.adapter?.isGridMode == false) {
            view.setDefaultBackground(view.context)
        }
    }

    override fun onSlideBackAnimationStart(view: View?, isSlide: Boolean) {
        if (view != null && fragment.adapter?.isGridMode == false) {
            if (isSlide) {
                view.setBackgroundResource(R.drawable.list_bg_list_item_slide)
            } else {
                view.setDefaultBackground(view.context)
            }
        }
    }

    override fun onSlideLeftOverRestriction(position: Int) {
        Log.i("FolderListFragment", "onSlideLeftOverRestriction")
        // Crossing the left limit acts only while the fragment reports multi-select mode.
        // Animations stay off until onExitSlideLeft turns them back on, which avoids animating the
        // row that was just toggled.
        if (fragment.isMultiSelectMode()) {
            fragment.setItemAnimationEnabled(false)
            fragment.adapter?.getItem(position)?.also {
                // 列表在编辑/多选滑动选中
                if (fragment.adapter?.isEditMode == true) {
                    VibrateUtils.vibrate(fragment.context, 3L, 5)
                    fragment.folderModel?.updateSelectedDataList(it, !it.selected)
                    fragment.adapter?.notifyItemChanged(position)
                    // When the selection becomes empty, or there is no selection list,
                    // multi-select is exited. For example, deselecting the last of one selected
                    // items leaves size 0.
                    if ((fragment.folderModel?.getSelectedItems()?.value?.size ?: 0) <= 0) {
                        fragment.folderModel?.onExitMultiSelect()
                    }
                } else {
                    // Otherwise the slid row becomes the first selection as multi-select is
                    // entered, and the event is tracked with an empty parameter map.
                    ServiceLocator.get(AnalyticService::class.java).trackEventExt("client_enter_multi_select_by_left_slides", LinkedHashMap<String, String>())
                    fragment.folderModel?.onEnterMultiSelect(it)
                }
            }
        }
    }

    override fun onExitSlideLeft(position: Int) {
        fragment.setItemAnimationEnabled(true)
    }

    /**
     * Sliding from the view's vertical end selects rows only for list rows in edit mode. Grid mode
     * or a missing adapter returns false.
     */
    override fun isEndOfViewVerticalSlideSelectEnable(): Boolean {
        return fragment.adapter?.isEditMode == true && fragment.adapter?.isGridMode == false
    }
}
