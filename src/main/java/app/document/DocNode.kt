/*
 * Describes one node of the document tree, carrying its parent link, sort order, fold state and
 * selection, for use as a multi-type list item.
 */
package app.document

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evtedor.app.contract.docmeta.MetaFieldDefine

/**
 * 文件树结点，主要用于构建文件树
 *
 **/
class DocNode(
    /*文档ID*/
    val id: String,
    /*文档名称*/
    val name: String,
    /*创建类型：MetaFieldDefine#IntDef*/
    @MetaFieldDefine.DocCreateType
    val createType: Int,
    /*所属父文件夹ID*/
    var parentId: String,
    /*排序的序号*/
    var sortIndex: Int,
    /*状态*/
    var status: FoldState,
    /*结点类型*/
    var nodeType: NodeType,
    /*当前结点是否是选中的*/
    var selected: Boolean

) : MultiItemEntity {

    /**
     * The list adapter picks a view type per node from nodeType.value.
     */
    override val itemType: Int
        get() = nodeType.value

}
