/*
 * Holds one tree row's data: identity, parent link, depth and fold or select state. itemType
 * returns nodeType.value, so the multi-type adapter picks each row's view from its TreeNodeType.
 */
package com.evtedor.app.filetree.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evtedor.app.contract.docmeta.MetaFieldDefine

class TreeNode(
    val id: String,
    val name: String,
    @MetaFieldDefine.DocCreateType val type: Int,
    var parentId: String,
    var level: Int,
    var status: TreeNodeStatus = TreeNodeStatus.Fold,
    var nodeType: TreeNodeType,
    var locked: Boolean
) : MultiItemEntity {

    override val itemType: Int
        get() = nodeType.value

    companion object {
        const val ROOT_LEVEL = 0
    }
}
