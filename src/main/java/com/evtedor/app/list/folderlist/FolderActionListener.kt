/*
 * Turns drag-and-drop events from ListItemDragHelper into folder list changes: it highlights a
 * hovered folder, sets the page title, moves or reorders the dragged items, and ends drag mode.
 * Every callback goes through the fragment's folderModel, adapter and title. onDragStarted loads
 * the drag list before the hover and drop callbacks act on positions in it. The cancel-area button
 * is activated when the drag enters that area, and it is deactivated when the drag leaves it or
 * the drag ends.
 */
package com.evtedor.app.list.folderlist

import android.content.Intent
import android.text.TextUtils
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.list.R
import com.evtedor.app.util.VibrateUtils
import app.drag.ListItemDragHelper
import app.locator.ServiceLocator
import template.RosettaHelper

/**
 *  拖拽事件回调
 */
class FolderActionListener(private val fragment: FolderListFragment) : ListItemDragHelper.DragCallback {

    /**
     * The cancel button is deactivated first, so it does not stay highlighted after a drop inside
     * the cancel area. A drop onto an item, rather than between items, is accepted whenever it was
     * dropped at all.
     */
    override fun onDragEnded(dropped: Boolean, position: Int, isBetween: Boolean) {
        val buttonLayout = fragment.dragCancelTitleItem?.getView()
        buttonLayout?.isActivated = false
        // isBetween 时要求当前位置是文件夹才允许生效
        fragment.exitDragMode(dropped && (!isBetween || fragment.folderModel?.confirmItemIsFolderByPositionInDrag(position) == true))
    }

    override fun onDragExited() {
        fragment.updateTitle()
    }

    /**
     * A short vibration marks the start. The drag list comes from folderModel, or is empty when
     * there is no model, and it is loaded before the title is refreshed.
     */
    override fun onDragStarted() {
        VibrateUtils.vibrate(fragment.context, 3L, 5)
        fragment.refreshDragList(fragment.folderModel?.getDragListItems() ?: ArrayList())
        fragment.updateTitle()
    }

    override fun onItemExited(position: Int) {
        fragment.folderModel?.setFolderSelectedInDrag(position, false)
    }

    override fun onDropOnItem(dataIntent: Intent, position: Int) {
        // The dragged items arrive as a serialized string-to-string map under this key. doMove
        // receives that map, the target position and whether the adapter is in edit mode.
        val mutableMap = dataIntent.getSerializableExtra("KEY_MOVE_SOURCE_FILES_ID_AND_TYPE") as HashMap<String, String>
        // The hovered folder's highlight is cleared before the move, so the row does not stay
        // marked after the drop.
        fragment.folderModel?.setFolderSelectedInDrag(position, false)
        fragment.folderModel?.doMove(mutableMap, position, fragment.adapter?.isEditMode)
        ServiceLocator.get(AnalyticService::class.java).trackEventExt("client_move_multiple_item", mutableMapOf("action" to "drag"))
    }

    /**
     * The vibration and the activated button show that releasing here cancels the drag. The title
     * switches to the cancel text until onCancelAreaExited or onDragEnded resets it.
     */
    override fun onCancelAreaEntered() {
        VibrateUtils.vibrate(fragment.context, 3L, 5)
        val buttonLayout = fragment.dragCancelTitleItem?.getView()
        buttonLayout?.isActivated = true
        fragment.updateTitle(fragment.getString(R.string.MubuNative_Common_Cancel))
    }

    override fun onCancelAreaExited() {
        val buttonLayout = fragment.dragCancelTitleItem?.getView()
        buttonLayout?.isActivated = false
        fragment.updateTitle()
    }

    /**
     * A drop in a gap reorders instead of moving. customSortItems gets the dragged map, the gap
     * position and the current folderId. The tracked status is multiple in edit mode and single
     * otherwise.
     */
    override fun onDropBetweenItems(dataIntent: Intent, position: Int) {
        val mutableMap = dataIntent.getSerializableExtra("KEY_MOVE_SOURCE_FILES_ID_AND_TYPE") as HashMap<String, String>
        fragment.folderModel?.customSortItems(mutableMap, position, fragment.folderId, fragment.adapter?.isEditMode)
        ServiceLocator.get(AnalyticService::class.java).trackEventExt("client_sort_customly", mutableMapOf("status" to if (fragment.adapter?.isEditMode == true) "multiple" else "single"))
    }

    /**
     * Hovering a gap clears any folder highlight at that position and shows the reorder title.
     */
    override fun onGapEntered(position: Int) {
        fragment.folderModel?.setFolderSelectedInDrag(position, false)
        fragment.updateTitle(fragment.getString(R.string.MubuNative_List_Reorder))
    }

    override fun onItemEntered(position: Int) {
        val selectedFolderName = fragment.folderModel?.setFolderSelectedInDrag(position, true)
        // setFolderSelectedInDrag returns the name used for the title. A null or empty name
        // restores the default title, and any other name is filled into the move-to template.
        if (TextUtils.isEmpty(selectedFolderName)) {
            fragment.updateTitle()
        } else {
            val text = RosettaHelper.renderTemplate(
                fragment.context, R.string.MubuNative_List_MoveToSomewhere, "name",
                selectedFolderName
            )
            fragment.updateTitle(text)
        }
    }
}
