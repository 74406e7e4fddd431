/*
 * The contract each row kind implements: its layout, its view-type key and its binding. The shared
 * indent sizes in the companion are computed once, on first access.
 */
package com.evtedor.app.filetree.item

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.util.ScreenUtil

interface TreeItem {

    fun getItemLayoutRes(): Int

    fun getItemType(): Int

    fun viewBindData(holder: BaseViewHolder, item: TreeNode)

    companion object {

        // The base indent step that every row's left padding is built from.
        internal val PADDING_FACTOR = ScreenUtil.dip2px(20)

        // 文件节点预留空间
        internal val FILE_RESERVED_GAP = ScreenUtil.dip2px(284) - ScreenUtil.dip2px(12) * 2 - PADDING_FACTOR

        // 文件夹节点预留空间
        internal val FOLDER_RESERVED_GAP = ScreenUtil.dip2px(284) - ScreenUtil.dip2px(12) * 3 - PADDING_FACTOR

    }
}
