/*
 * Opens an item after the password check emits, choosing the route by which constructor built it.
 * The item-first constructor sets type 0 for the star header: a FolderBean opens as a
 * FolderListFragment at level 1 with folder_from "star", and any other item goes to openItem with
 * "star". The fragment-first constructor sets type 1 for the recent list and always goes to
 * openItem with "recently", even for folders. Nothing opens when the emitted value is false.
 */
package com.evtedor.app.list.shortcut.view

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.FolderListFragment
import android.os.Bundle
import io.reactivex.functions.Consumer

/**
 * 密码校验通过后打开条目；type 为 0 时来自星标列表，为 1 时来自最近列表
 */
class ShortcutOpenConsumer : Consumer<Any> {

    private val item: BaseListItemBean
    private val fragment: ShortcutFragment
    /**
     * 0 or 1, set only by which constructor is used; the two constructors differ only in argument
     * order.
     */
    private val type: Int

    /**
     * @param item 文件列表 Item 项
     * @param fragment ShortcutFragment
     */
    constructor(item: BaseListItemBean, fragment: ShortcutFragment) {
        type = 0
        this.item = item
        this.fragment = fragment
    }

    /**
     * 构造器
     * @param fragment ShortcutFragment
     * @param item 文件列表 Item 项
     */
    constructor(
        fragment: ShortcutFragment,
        item: BaseListItemBean
    ) {
        type = 1
        this.fragment = fragment
        this.item = item
    }

    @Throws(Exception::class)
    override fun accept(isOpen: Any) {
        // Any type other than 0, which here means 1, takes the recent-list branch.
        when (type) {
            0 -> {
                val itemModel: BaseListItemBean = item
                val shortcutFragment: ShortcutFragment = fragment
                // The emitted value must be a Boolean, or this cast throws ClassCastException
                // inside the subscriber.
                if (isOpen as Boolean) {
                    if (itemModel is FolderBean) {
                        // The folder's name and id become the new fragment's title and folder id
                        // arguments.
                        val folderListFragment = FolderListFragment()
                        val bundle = Bundle()
                        bundle.putString("ARG_TITLE", itemModel.name)
                        bundle.putString("ARG_FOLDER_ID", itemModel.id)
                        bundle.putString("folder_from", "star")
                        bundle.putInt("ARG_LEVEL", 1)
                        folderListFragment.arguments = bundle
                        shortcutFragment.start(folderListFragment)
                    } else {
                        shortcutFragment.openItem(
                            itemModel,
                            "star"
                        )
                    }
                }
            }
            else -> {
                val shortcutFragment: ShortcutFragment = fragment
                val itemModel: BaseListItemBean = item
                // Type 1 applies no FolderBean check, so folders from the recent list also go to
                // openItem.
                if (isOpen as Boolean) {
                    shortcutFragment.openItem(
                        itemModel,
                        "recently"
                    )
                }
            }
        }
    }
}
