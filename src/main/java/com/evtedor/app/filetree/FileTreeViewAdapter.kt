/*
 * Displays the flattened tree in a RecyclerView through BaseMultiItemQuickAdapter, where each
 * TreeNode's itemType selects both the row layout and the TreeItem that binds it. The five
 * TreeItem instances are created once and registered under their own item types before any data
 * arrives. setTree replaces the whole tree. Expanding a folder inserts children after the parent's
 * index, and collapsing removes an inclusive index range, such as one from
 * findChildTreePositionRange.
 */
package com.evtedor.app.filetree

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.item.EmptyItem
import com.evtedor.app.filetree.item.FileItem
import com.evtedor.app.filetree.item.FolderItem
import com.evtedor.app.filetree.item.RootItem
import com.evtedor.app.filetree.item.TrashItem
import com.evtedor.app.filetree.item.TreeItem
import com.evtedor.app.util.Log

/**
 * RecycleView的数据适配器
 */
class FileTreeViewAdapter(private val titlePlaceHolder: String) :
    BaseMultiItemQuickAdapter<TreeNode, BaseViewHolder>(null) {

    companion object {
        private const val TAG = "FileTreeViewAdapter"
    }

    /**
     * Binders keyed by item type; convert looks up each row here.
     */
    private val treeItemMap: MutableMap<Int, TreeItem> = mutableMapOf()

    init {

        val rootItem = RootItem()
        val folderItem = FolderItem(titlePlaceHolder)
        val fileItem = FileItem(titlePlaceHolder)
        val emptyItem = EmptyItem()
        val trashItem = TrashItem()
        //根节点
        treeItemMap[rootItem.getItemType()] = rootItem
        //文件夹节点
        treeItemMap[folderItem.getItemType()] = folderItem
        //文件节点
        treeItemMap[fileItem.getItemType()] = fileItem
        //空节点
        treeItemMap[emptyItem.getItemType()] = emptyItem
        //回收站节点
        treeItemMap[trashItem.getItemType()] = trashItem

        //添加到BaseMultiItemQuickAdapter对应的数据中
        addItemViewType(rootItem.getItemType(), rootItem.getItemLayoutRes())
        addItemViewType(folderItem.getItemType(), folderItem.getItemLayoutRes())
        addItemViewType(fileItem.getItemType(), fileItem.getItemLayoutRes())
        addItemViewType(emptyItem.getItemType(), emptyItem.getItemLayoutRes())
        addItemViewType(trashItem.getItemType(), trashItem.getItemLayoutRes())
    }

    override fun convert(holder: BaseViewHolder, item: TreeNode) {
        // A node whose itemType has no registered item is left unbound.
        treeItemMap[item.itemType]?.viewBindData(holder, item)
    }

    /**
     * 数据中的文件树结构发生改变的时候调用
     * @param tree 文件树扁平化之后的数组
     */
    fun setTree(tree: Collection<TreeNode>) {
        setList(tree)
    }

    /**
     * 往指定位置添加子树
     * @param parentPosition 父节点的index
     * @param children 将添加的子树
     */
    fun addChildTree(parentPosition: Int, children: List<TreeNode>) {
        // Children are inserted immediately after the parent, so a parent at index 4 puts the
        // first child at index 5.
        addData(parentPosition + 1, children)
    }

    /**
     * 往指定位置添加子节点
     * @param parentPosition 父节点的index
     * @param childNode 将添加的子节点
     */
    fun addChildNode(parentPosition: Int, childNode: TreeNode) {
        addData(parentPosition + 1, childNode)
    }

    /**
     * 移除指定的一段子树
     * @param startPosition 子树的起始位置（包含）
     * @param endPosition 子树的结束位置（包含）
     */
    fun removeNodeChildren(startPosition: Int, endPosition: Int) {

        // Both ends are inclusive and must lie inside the data list, e.g. (3, 4) removes two rows;
        // any other range is only logged.
        if (startPosition < data.size && endPosition < data.size && startPosition >= 0 &&
            endPosition >= 0 && startPosition <= endPosition
        ) {
            // Clearing the sublist edits the backing list directly, so the removal is announced by
            // hand below. The announced positions include any header rows: with one header, data
            // index 3 becomes adapter position 4.
            data.subList(startPosition, endPosition + 1).clear()

            //计算出总的位置
            val headLayoutPosition = startPosition + headerLayoutCount
            compatibilityDataSizeChanged(0)

            //通知移除数据
            notifyItemRangeRemoved(headLayoutPosition, endPosition - startPosition + 1)
        } else {
            Log.w(
                TAG, "data size: ${data.size} startPosition $startPosition"
                        + " or endPosition $endPosition is invalid"
            )
        }

    }

    /**
     * 公开super中的addItemType，进行任意类型对接
     * @param type -> itemType
     * @param layoutResId -> itemLayoutRes
     */
    fun addItemViewType(type: Int, layoutResId: Int) {
        // Exposes the superclass registration so other row types can be added.
        super.addItemType(type, layoutResId)
    }

    /**
     * 设置节点的点击事件监听
     * @param listener 点击事件监听
     */
    fun setTreeNodeClickListener(listener: OnTreeNodeClickListener) {
        // The listener receives the clicked node and the position passed to the adapter's click
        // callback.
        this.setOnItemClickListener { adapter, view, position ->
            listener.onNodeClick(getItem(position), position)
        }
    }

    fun addChildTree(parent: TreeNode, children: List<TreeNode>) {
    }
}
