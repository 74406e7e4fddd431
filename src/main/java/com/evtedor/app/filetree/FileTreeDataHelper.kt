/*
 * Builds and queries the flattened file tree shown beside the editor, where each node's level
 * gives its depth and a folder's descendants follow it directly in the list. buildTreeArray first
 * walks from the open document up to the root to get the folder path. Then, in one Realm query, it
 * loads each path folder's children, splices them in after that folder while marking it unfolded,
 * and appends a trash node at the end. getChildrenContainUnfoldDescendant loads a folder's
 * children, and recursively those of child folders recorded as unfolded in the status map that
 * setNodeUnFoldStatus and removeNodeUnFoldStatus maintain. The find methods locate a node, or a
 * folder's descendant range, in such a list.
 */
package com.evtedor.app.filetree

import android.text.TextUtils
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.contract.docmeta.callbackdata.DocData
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.facade.docmeta.MetaDataHelper
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.entity.TreeNodeStatus
import com.evtedor.app.filetree.entity.TreeNodeType
import com.evtedor.app.util.Log
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm

/**
 * 关于树结构的辅助类
 * 构建树结构数据
 * 查找节点在树中的各种信息
 * 判断文件展开状态
 */
class FileTreeDataHelper(
    private val namePlaceHolder: String = ""
) {

    companion object {
        private const val TAG: String = ""
    }

    /**
     * Folder ids currently unfolded, kept per helper instance; only the recursive child loader
     * reads it, so buildTreeArray does not depend on it.
     */
    private val sNodeUnfoldStatusMap: MutableMap<String, TreeNodeStatus> = mutableMapOf()

    fun removeNodeUnFoldStatus(folderId: String) {
        sNodeUnfoldStatusMap.remove(folderId)
    }

    fun setNodeUnFoldStatus(folderId: String) {
        sNodeUnfoldStatusMap[folderId] = TreeNodeStatus.Unfold
    }

    internal fun buildTreeArray(currentDocId: String):
            Single<CurrentFileTree> {

        val sortInfo = getSortInfo()

        // The path is resolved first, so each path folder already exists as a node in the list by
        // the time its own children are inserted.
        return getReachPathCurrentNodeArray(currentDocId)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { paths ->
                DataBaseManage.createSingle { realm ->
                    val treeNodeArray = mutableListOf<TreeNode>()
                    // Children of the root get level 1 and each later path entry is one folder
                    // deeper, so its children get the next level; the root node itself has level
                    // 0.
                    var currentLevel = 1
                    // For example, path ["0", "A", "B"] inserts the root, then the root's children
                    // after it, A's children after A, and B's children after B, leaving the open
                    // document under B.
                    paths.forEach { path ->
                        if ("0" == path) {
                            //插入根节点
                            treeNodeArray.add(
                                TreeNode(
                                    path,
                                    "",
                                    MetaFieldDefine.DocCreateType.UNKNOWN,
                                    "",
                                    0,
                                    TreeNodeStatus.Fold,
                                    TreeNodeType.Root,
                                    false
                                )
                            )

                        }
                        val childNodes = getChildren(realm, path, sortInfo, currentLevel, currentDocId)
                        // If a path folder is not among the nodes loaded so far, insertChildren
                        // only logs and that folder's contents are left out.
                        insertChildren(treeNodeArray, path, childNodes)
                        ++currentLevel
                    }

                    //插入回收站节点
                    treeNodeArray.add(
                        TreeNode(
                            "",
                            "Trash",
                            MetaFieldDefine.DocCreateType.UNKNOWN,
                            "",
                            0,
                            TreeNodeStatus.Fold,
                            TreeNodeType.Trash,
                            false
                        )
                    )

                    CurrentFileTree(treeNodeArray, paths)
                }.map {
                    it.value
                }
            }
    }

    /**
     * Maps the stored list-sort preference to the numeric sort type that SortInfo takes; any
     * unrecognized value falls back to 2.
     */
    private fun getSortInfo(): SortInfo {
        val spSortType = MetaDataHelper.getDocListSortType()
        //映射为SortInfo的排序类型
        val sortType = when (spSortType) {
            "name" -> {
                3
            }
            "customSort" -> {
                1
            }
            "createTime" -> {
                4
            }
            else -> {
                2
            }
        }
        // The boolean is true only for sorting by name, e.g. "name" gives SortInfo(3, true,
        // namePlaceHolder).
        return SortInfo(sortType, sortType == 3, namePlaceHolder)
    }

    private fun insertChildren(
        treeNodeArray: MutableList<TreeNode>, pathFolderId: String,
        children: List<TreeNode>
    ) {
        // A positive position means the parent was found, so the children go right after it and
        // the parent is shown unfolded. Position 0 happens only for an empty list, where the
        // parent itself is not in the list. A position of -1 means the parent is missing, so
        // nothing is inserted.
        val insertPosition = findInsertPosition(treeNodeArray, pathFolderId)
        when {
            insertPosition > 0 -> {
                treeNodeArray.addAll(insertPosition, children)
                treeNodeArray[insertPosition - 1].status = TreeNodeStatus.Unfold
            }
            insertPosition == 0 -> {
                treeNodeArray.addAll(insertPosition, children)
            }
            else -> {
                Log.w(TAG, "insertChildren position invalid pos: $insertPosition")
            }
        }
    }

    /**
     * 查找插入的位置（找到路径上对应的节点，然后插入其children到该节点后面）
     * @param treeNodeArray 树结构
     * @param pathFolderId 要插入子树的目标父节点id
     * @return 需要插入子节点对应父节点的下一个位置
     */
    private fun findInsertPosition(treeNodeArray: List<TreeNode>, pathFolderId: String): Int {
        //特殊处理树变空的情况
        if (treeNodeArray.size <= 0) {
            return 0
        }

        var insertIndex = -1

        // Returns the index after the first node with that id, e.g. a match at index 3 gives 4.
        for (index in treeNodeArray.indices) {
            if (treeNodeArray[index].id == pathFolderId) {
                insertIndex = index + 1
                break
            }
        }
        return insertIndex
    }

    private fun getChildren(
        realm: Realm, parentId: String, sortInfo: SortInfo,
        level: Int, currentDocId: String
    ): List<TreeNode> {
        // Loads the parent's direct children in the requested order and turns each into a node at
        // the level the caller supplies. Documents become File nodes and everything else becomes
        // Folder nodes. Only the current document is marked Selected, a null name is replaced by
        // the placeholder, and a nonzero encrypted value marks the node locked.
        val folderData = MetaDataHelper.getDocListBySortInfo(
            realm,
            parentId, sortInfo, null
        )

        val treeNodes = mutableListOf<TreeNode>()

        folderData.forEach { data ->
            val nodeType =
                if (data.metaType == "document") TreeNodeType.File else TreeNodeType.Folder
            //如果是正在编辑的文档
            val nodeStatus =
                if (data.id == currentDocId) TreeNodeStatus.Selected else TreeNodeStatus.Fold

            val name = data.name ?: namePlaceHolder

            val treeNode = TreeNode(
                data.id, name, data.type,
                parentId, level, nodeStatus, nodeType, data.encrypted != 0L
            )
            treeNodes.add(treeNode)
        }
        return treeNodes
    }

    /**
     * 获取到达当前节点的树的路径
     */
    private fun getReachPathCurrentNodeArray(currentDocId: String): Single<List<String>> {
        // Walks parent folder ids upward from the document's folder, prepending each one, until it
        // reaches an empty id or the root id "0", then prepends "0". A document in B, inside A at
        // the root, yields ["0", "A", "B"].
        return DataBaseManage.createSingle { realm ->
            val reachPathCurrentNodeArray = mutableListOf<String>()
            val currentDocument =
                realm.where(Document::class.java).equalTo("id", currentDocId)
                    .findFirst()

            if (null != currentDocument) {
                var folderId = currentDocument.folderId

                while (!TextUtils.isEmpty(folderId) && "0" != folderId) {
                    reachPathCurrentNodeArray.add(0, folderId)

                    val pathFolder =
                        realm.where(Folder::class.java).equalTo("id", folderId)
                            .findFirst()
                    if (null != pathFolder) {
                        folderId = pathFolder.folderId
                    } else {
                        Log.w(TAG, "getReachPathCurrentNodeArray pathFolder is null")
                        break
                    }
                }
            } else {
                // An unknown document yields only ["0"], so just the root's children get loaded.
                Log.w(TAG, "getReachPathCurrentNodeArray currentDocument is null")
            }
            //插入根目录数据
            reachPathCurrentNodeArray.add(0, "0")
            reachPathCurrentNodeArray
        }.map {
            it.value
        }
    }

    /**
     * Runs in one database query. The result list starts empty, so the clicked folder's own
     * children are inserted at position 0, and each deeper folder's children are spliced in right
     * after that folder by the recursion.
     */
    fun getChildrenContainUnfoldDescendant(unFoldNode: TreeNode): Single<List<TreeNode>> {
        return DataBaseManage.createSingle { realm ->
            val childrenArray = arrayListOf<TreeNode>()
            val sortInfo: SortInfo = getSortInfo()

            innerGetChildrenContainUnfoldDescendantRecursion(realm, unFoldNode, childrenArray, sortInfo)

            childrenArray
        }.map {
            it.value
        }
    }

    private fun innerGetChildrenContainUnfoldDescendantRecursion(
        realm: Realm, unFoldNode: TreeNode, childrenArray: ArrayList<TreeNode>,
        sortInfo: SortInfo
    ) {
        val children = getChildren(realm, unFoldNode.id, sortInfo, unFoldNode.level + 1, "")
        insertChildren(childrenArray, unFoldNode.id, children)
        // Only child folders recorded as unfolded are expanded further, depth first, which
        // restores the expansion the user left open.
        children.forEach {
            //现有点击状态显示
            if (it.nodeType == TreeNodeType.Folder && sNodeUnfoldStatusMap[it.id] == TreeNodeStatus.Unfold) {
                innerGetChildrenContainUnfoldDescendantRecursion(realm, it, childrenArray, sortInfo)
            }
        }
    }

    /**
     * 在树中，找到子树的范围
     * @param treeArray 完整扁平树结构
     * @param parentFolderNode 父节点信息
     * @param parentPosition 父节点信息对应的在完整树结构的index
     */
    fun findChildTreePositionRange(
        treeArray: List<TreeNode>, parentFolderNode: TreeNode,
        parentPosition: Int
    ): Pair<Int, Int>? {
        // Descendants are the consecutive nodes after the parent that have a greater level. For a
        // level-1 parent at index 2 followed by levels 2, 3, 1, the scan stops at index 5 and the
        // result is the inclusive range (3, 4).
        val beginIndex = parentPosition + 1

        var endIndex = beginIndex
        while (endIndex < treeArray.size && treeArray[endIndex].level > parentFolderNode.level) {
            ++endIndex
        }


        // Returns null when the parent is last or the next node is not deeper, i.e. nothing is
        // shown under it.
        if (beginIndex < treeArray.size && treeArray[beginIndex].level > parentFolderNode.level) {
            endIndex -= 1
            return Pair(beginIndex, endIndex)
        }
        return null
    }

    /**
     * 通过对比id相同查找节点在整个树中的位置信息
     */
    internal fun findTreeNodeLocationInfoById(treeArray: List<TreeNode>, id: String): TreeNodeLocation? {
        val size = treeArray.size
        // Returns the first match together with its index, or null if the id is absent.
        for (index in 0 until size) {
            if (treeArray[index].id == id) {
                return TreeNodeLocation(treeArray[index], index)
            }
        }
        return null
    }
}
