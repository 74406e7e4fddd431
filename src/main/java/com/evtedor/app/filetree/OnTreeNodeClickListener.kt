/*
 * Callback the adapter uses to pass a tapped row and its index.
 */
package com.evtedor.app.filetree

import com.evtedor.app.filetree.entity.TreeNode

interface OnTreeNodeClickListener {
  fun onNodeClick(node: TreeNode, position: Int)
}
