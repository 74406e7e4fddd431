package app.callback

import app.document.DocNode

/**
 * 展开到目标文档路径
 */
class TreePathResult(
    val treeNodeArray: List<DocNode>,
    val pathFolderIdList: List<String>
)
