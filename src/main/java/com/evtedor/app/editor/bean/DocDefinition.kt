/*
 * Holds a document's colour scheme, style and structure strings, plus a tree of DocNode roots.
 * findLastModified walks every node depth-first and keeps the id with the largest modified value.
 * getFirstNodeSize counts only the root nodes, while getParentNodeSize counts the nodes that have
 * children, at any depth.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class DocDefinition constructor(
    //配色
    var colorScheme: String,
    //自定义样式
    var customStyle: String?,
    var structure: String,
    var structureSetting: String,
    //主题
    val theme: String,
    //文档数节点内容结构
    val nodes: MutableList<DocNode>?
) {


    /**
     * 查找最近修改的节点 id
     */
    fun findLastModified(): String? {
        if (nodes.isNullOrEmpty()) {
            return null
        }
        // Starting at -1 lets any node with modified of 0 or more win. Because the comparison is
        // strict, a tie keeps the node visited first.
        var lastModified = -1L
        var modifyNodeId: String? = null

        fun traverse(docNode: DocNode) {
            if (docNode.modified > lastModified) {
                lastModified = docNode.modified
                modifyNodeId = docNode.id
            }
            docNode.children?.forEach { traverse(it) }
        }

        for (docNode in nodes) {
            traverse(docNode)
        }
        return modifyNodeId
    }

    fun getFirstNodeSize(): Int {
        // A null node list counts as zero roots.
        return nodes?.size ?: 0
    }

    fun getParentNodeSize(): Int {
        var count = 0
        fun countParentNodes(nodes: List<DocNode>?) {
            if (nodes.isNullOrEmpty()) return
            for (docNode in nodes) {
                // Recursion goes only into nodes that have children. For root A with children B
                // (which has child C) and D, the count is 2: A and B.
                if (!docNode.children.isNullOrEmpty()) {
                    //统计有子节点的父节点
                    count++
                    countParentNodes(docNode.children)
                }
            }
        }
        countParentNodes(nodes)
        return count
    }
}
