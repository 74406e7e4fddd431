/*
 * Pairs a tree node with its index in a flat row list.
 */
package com.evtedor.app.filetree

import com.evtedor.app.filetree.entity.TreeNode

class TreeNodeLocation(val treeNode: TreeNode, val position: Int)
