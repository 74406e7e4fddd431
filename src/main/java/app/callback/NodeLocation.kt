package app.callback

import app.document.DocNode

/**
 * 节点位置信息
 *
 * @param treeNode 节点
 * @param position 在列表中的位置
 *
 */
class NodeLocation(val treeNode: DocNode, val position: Int)
