/*
 * Builds a flat list of DocNode rows for a sidebar folder tree, and tracks which folders the user
 * has left unfolded. Each node's sortIndex holds its depth, so a folder's children sit right after
 * it with a larger value, and a subtree is found by scanning forward. getReachPathSingle loads a
 * document's folder path and passes it on with this manager and the current sort settings.
 * buildPathTree expands each folder on that path in turn. expandNode re-inserts a folder's
 * children and recurses into the folders recorded by unfoldFolder.
 */
package app.callback

import app.database2.DatabaseManager
import app.dispatch3.CaseDispatchMapper
import app.bralevia.DocListQuery
import app.bralevia.SettingsStore
import app.document2.DocumentTask
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.app.util.LogUtil
import app.document.DocNode
import app.document.FoldState
import app.document.NodeType
import io.realm.Realm
/**
 * 文件夹树节点的构建及展开状态管理
 */
class FolderTreeManager(namePlaceHolder: String) {

    companion object {
        /**
         * Expects paths ordered from the top folder down, because each folder's children are
         * inserted after a node that the previous step added.
         */
        fun buildPathTree(paths: List<String>, folderTree: FolderTreeManager, sortInfo: SortInfo, currentDocId: String, realm: Realm): TreePathResult {
            val result = ArrayList<DocNode>()
            // Children of the first path folder get depth 1 and the root uses 0, so depth follows
            // nesting as long as each path entry is a child of the one before.
            var depth = 1
            for (folderId in paths) {
                // When the path starts at "0", the root row is added first. Its children then find
                // their parent at index 0 and the root is marked Unfold. Otherwise the first
                // folder's children go into the empty list at position 0.
                if ("0" == folderId) {
                    // insert Root
                    result.add(DocNode(folderId, "", -1, "", 0, FoldState.Fold, NodeType.Root, false))
                }
                with(folderTree) {
                    result.insertChildren(folderId, queryChildNodes(
                        realm, folderId, sortInfo, depth, currentDocId))
                }
                depth++
            }
            // Trash
            result.add(DocNode("", "Trash", -1, "", 0, FoldState.Fold, NodeType.Trash, false))
            return TreePathResult(result, paths)
        }

        /**
         * Returns only the descendants to place below unFoldNode, not the node itself, and the
         * caller splices them into its own list. Because the list starts empty, the direct
         * children land at position 0 and unFoldNode's status is not changed here.
         */
        fun expandNode(
            manager: FolderTreeManager,
            unFoldNode: DocNode,
            realm: Realm
        ): ArrayList<DocNode> {
            val insertNodes = ArrayList<DocNode>()
            val sortInfo = manager.getSortInfo()
            manager.expandRecursive(realm, unFoldNode, insertNodes, sortInfo)
            return insertNodes
        }
    }

    /**
     * Holds only unfolded folder ids, so an absent id means folded. It lives as long as the
     * manager, which lets expandRecursive restore nested expansions when a parent is folded and
     * then reopened.
     */
    private val foldStates = LinkedHashMap<String, FoldState> ()
    private val placeholderName = namePlaceHolder

    /**
     * Sort settings are read once, when this is called, so later settings changes do not affect
     * this pipeline. The query runs through DatabaseManager's database thread, and the
     * CaseDispatchMapper step runs after observeOn switches to the Android main thread.
     */
    fun getReachPathSingle(currentDocId: String): io.reactivex.Single<TreePathResult> {
        val sortInfo = getSortInfo()
        val pathSingle = io.reactivex.internal.operators.single.l_2(
            DatabaseManager.queryOnDatabaseThread(DocumentTask(currentDocId, 4)), NodeListMapper)
        return io.reactivex.internal.operators.single.i_2(
            pathSingle.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), CaseDispatchMapper(this, sortInfo, currentDocId))
    }

    /**
     * 获取子树的[start, end]，闭区间
     */
    fun findSubtreeRange(treeArray: List<DocNode>, parentFolderNode: DocNode, i: Int): Pair<Int, Int>? {
        // Example: with sortIndex values [1,2,3,3,2] and the parent at i=1 (depth 2), end moves
        // 2→3→4 and stops on the depth-2 row, so the result is (2,3).
        var end = i + 1
        while (end < treeArray.size && treeArray[end].sortIndex > parentFolderNode.sortIndex) {
            end++
        }
        // Returns null when the next row is not deeper, meaning the folder has no expanded
        // children in the list, and also when i is the last index.
        return if (i + 1 < treeArray.size && treeArray[i + 1].sortIndex > parentFolderNode.sortIndex) {
            Pair(i + 1, --end)
        } else {
            null
        }
    }

    /**
     * 查找节点位置
     */
    fun findNodeIndex(treeArray: List<DocNode>, id: String): NodeLocation? {
        // Linear scan; if ids repeat, the first match wins.
        for (i in treeArray.indices) {
            if (treeArray[i].id == id) {
                return NodeLocation(treeArray[i], i)
            }
        }
        return null
    }

    // 更新内部状态
    fun foldFolder(folderId: String) {
        foldStates.remove(folderId)
    }

    fun unfoldFolder(folderId: String) {
        foldStates[folderId] = FoldState.Unfold
    }

    private fun expandRecursive(realm: Realm, node: DocNode, list: ArrayList<DocNode>,
                                sortInfo: SortInfo) {
        // Children get the parent's depth plus one, and the empty currentDocId means none of them
        // is marked Selected.
        val children = queryChildNodes(realm, node.id, sortInfo, node.sortIndex + 1, "")
        list.insertChildren(node.id, children)
        for (child in children) {
            // Only folders whose id is still in foldStates are reopened, so nested expansion
            // survives folding an ancestor.
            if (child.nodeType === NodeType.Folder && foldStates[child.id] == FoldState.Unfold) {
                expandRecursive(realm, child, list, sortInfo)
            }
        }
    }

    private fun queryChildNodes(realm: Realm, folderId: String, sortInfo: SortInfo,
                        sortIndex: Int, currentDocId: String): List<DocNode> {
        val insertNodes = ArrayList<DocNode>()
        // Children keep the order DocListQuery returns for sortInfo.
        val children = DocListQuery.queryDocs(realm, folderId, sortInfo, null)
        for (c in children) {
            // Any type other than "document" is treated as a folder.
            val fileType = if ("document" == c.type) NodeType.File else
                NodeType.Folder
            val state = if (c.id == currentDocId) FoldState.Selected else FoldState.Fold
            // placeholderName stands in for a null name, so every row has a label.
            val name = if (c.name == null) placeholderName else c.name!!
            insertNodes.add(DocNode(c.id, name, c.createType, folderId, sortIndex, state, fileType, c.encrypted))
        }
        return insertNodes
    }

    private fun ArrayList<DocNode>.insertChildren(parentId: String, list: List<DocNode>) {
        // 子节点插在父节点之后；列表为空时插在开头
        var pos = when {
            size > 0 -> {
                val index = this.indexOfFirst { it.id == parentId }
                if (index >= 0) index + 1 else -1
            }
            else -> 0
        }
        when {
            pos > 0 -> {
                this.addAll(pos, list)
                // Steps back to the parent so its status shows it as open.
                pos--
                this[pos].status = FoldState.Unfold
            }
            pos == 0 -> {
                this.addAll(pos, list)
            }
            else -> {
                // When the parent is not found, the children are dropped rather than appended.
                LogUtil.w("", "insertChildren position invalid pos: $pos")
            }
        }
    }

    private fun getSortInfo(): SortInfo {
        // Falls back to "updateTime" when nothing is stored or the stored value is null.
        val savedDocListSort = SettingsStore["listSort", "updateTime"]
            ?: "updateTime"
        // Any value other than the three listed, including the "updateTime" default, maps to 2.
        val sort = when {
            "name" == savedDocListSort -> 3
            "customSort" == savedDocListSort -> 1
            "createTime" == savedDocListSort -> 4
            else -> 2
        }
        // The second argument is true only for the "name" ordering.
        return SortInfo(sort, sort == 3, placeholderName)
    }
}
