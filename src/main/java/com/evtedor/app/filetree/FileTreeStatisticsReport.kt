/*
 * Sends analytics events for the editor's file tree sidebar through AnalyticService, either
 * directly with a parameter map or, for opening a file, through an EventTrackReport built on the
 * same service. Each method is a standalone call with no shared state.
 */
package com.evtedor.app.filetree

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.facade.trackreport.EventTrackReport
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.entity.TreeNodeStatus
import com.evtedor.app.filetree.entity.TreeNodeType

class FileTreeStatisticsReport(private val analyticService: AnalyticService) {

    companion object {
        private const val TAG = "FileTreeStatisticsReport"
    }

    private val eventTrackReport = EventTrackReport(analyticService)

    fun clickFileOpen(treeNode: TreeNode) {
        // Reports depth as level minus one, so a document directly under the root (level 1) is
        // sent as 0.
        eventTrackReport.clientOpenFile("sidebar", treeNode.type, treeNode.level - 1, treeNode.id)
    }

    fun clickTrash() {
        val params = mutableMapOf<String, String>()
        // Sent with an empty parameter map.
        analyticService.trackEventExt("client_treeview_bin", params)
    }

    /**
     * 点击侧边栏的任意位置退出树视图
     */
    fun exitSidebarInEditorTree(clickWhere: String) {
        val params = mutableMapOf<String, String>()
        params["component"] = "editor"
        params["action"] = "exit"
        params["target_name"] = clickWhere
        analyticService.trackEventExt("client_click_m_side_bar", params)
    }

    /**
     * 点击树节点
     */
    fun clickTreeNodeInEditorTree(locked: Boolean, treeNodeStatus: TreeNodeStatus, treeNodeType: TreeNodeType) {
        // The action names the state after the click: a folded folder reports "unfold" and an
        // unfolded one reports "fold". Any other folder status, or a root node, reports "unknown".
        val action = if (treeNodeType == TreeNodeType.Folder) {
            if (treeNodeStatus == TreeNodeStatus.Fold)
                "unfold"//此时树节点处于折叠状态，此次点击更该为展开状态
            else if (treeNodeStatus == TreeNodeStatus.Unfold)
                "fold"
            else
                "unknown"
        } else if (treeNodeType == TreeNodeType.Trash || treeNodeType == TreeNodeType.File)
            "open"
        else
            "unknown"

        val params = mutableMapOf<String, String>()
        params["component"] = "editor"
        params["action"] = action
        // The locked flag switches folders and documents to their encrypted target names.
        val targetName = when (treeNodeType) {
            TreeNodeType.Folder -> {
                if (!locked)
                    "folder"
                else
                    "encryption_folder"
            }
            TreeNodeType.File -> {
                if (!locked)
                    "document"
                else
                    "encryption_document"
            }
            TreeNodeType.Trash -> "trash"
            else -> "unknown"
        }
        params["target_name"] = targetName
        analyticService.trackEventExt("client_click_m_side_bar", params)
    }
}
