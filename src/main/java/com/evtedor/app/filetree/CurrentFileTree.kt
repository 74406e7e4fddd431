/*
 * Pairs a list of tree nodes with a list of folder ids.
 */
package com.evtedor.app.filetree

import com.evtedor.app.filetree.entity.TreeNode

class CurrentFileTree(val treeNodeArray: List<TreeNode>, val pathFolderIdList: List<String>)
