/*
 * Maps each node type to one binder and one layout, then binds every row by looking up its binder
 * from the node's nodeValue. removeRange deletes a contiguous block of rows from the backing list
 * and reports it as one removal. The same providers map is filled once in init and only read
 * afterwards.
 */
package app.callback

import android.util.Log
import app.document.DocNode
import app.document.NodeType
import app.tree.CardBinder
import app.tree.EmptyNodeBinder
import app.tree.FoldNodeBinder
import app.tree.IndentNodeBinder
import app.tree.NoopNodeBinder
import app.tree.TitleNodeBinder
import com.chad.library.adapter.base.b_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.editor.R

class FileTreeViewAdapter(titlePlaceHolder: String) : b_2<DocNode, BaseViewHolder>(null) {

    /**
     * Keyed by NodeType value; one binder per type, filled once in init.
     */
    private val providers = mutableMapOf<Int, CardBinder>()

    init {
        val emptyNodeBinder = EmptyNodeBinder()
        val folderNodeBinder = FoldNodeBinder(titlePlaceHolder)
        val titleNodeBinder = TitleNodeBinder(titlePlaceHolder)
        val Binder = IndentNodeBinder()
        val NoopNodeBinder = NoopNodeBinder()

        // Root gets EmptyNodeBinder and Empty gets IndentNodeBinder, so the binder class names do
        // not line up with the type names.
        providers.put(NodeType.Root.value, emptyNodeBinder)
        providers.put(NodeType.Folder.value, folderNodeBinder)
        providers.put(NodeType.File.value, titleNodeBinder)
        providers.put(NodeType.Empty.value, Binder)
        providers.put(NodeType.Trash.value, NoopNodeBinder)

        // 绑定布局
        s(NodeType.Root.value, R.layout.editor_tree_view_root_item)
        s(NodeType.Folder.value, R.layout.editor_tree_view_folder_item)
        s(NodeType.File.value, R.layout.editor_tree_view_file_item)
        s(NodeType.Empty.value, R.layout.editor_tree_view_empty_item)
        s(NodeType.Trash.value, R.layout.editor_tree_view_trash_item)
    }

    override fun i(holder: BaseViewHolder, item: DocNode) {
        // A nodeValue with no registered binder gives null here, and that row is left unbound.
        val treeNodeBinder = providers.get(item.nodeValue)
        treeNodeBinder?.bind(holder, item)
    }

    /**
     * 移除指定范围
     */
    fun removeRange(startPosition: Int, endPosition: Int) {
        // Both ends are inclusive indices into data; with 5 items, (1,3) passes, while (3,1),
        // (2,5) or (-1,2) are logged and ignored.
        if (startPosition >= data.size || endPosition >= data.size || startPosition < 0 || endPosition < 0 || startPosition > endPosition) {
            Log.w(
                "FileTreeViewAdapter",
                "data size: ${data.size} startPosition $startPosition or endPosition $endPosition is invalid"
            )
            return
        }

        (data as MutableList).subList(startPosition, endPosition + 1).clear()
        h(0)
        // subList's end is exclusive, hence endPosition + 1 above; for (1,3) rows 1, 2 and 3 are
        // cleared and the count is 3 - 1 + 1 = 3.
        notifyItemRangeRemoved(startPosition, endPosition - startPosition + 1)

    }

}
