/*
 * Turns sidebar tree actions into analytics events. Node opens go through FileOpenAnalytics, while
 * fold, trash-row and exit clicks are sent to StatisticsService as "client_click_m_side_bar" page
 * events with component, action and target_name parameters.
 */
package app.callback

import app.list.analytics.FileOpenAnalytics
import com.evtedor.app.contract.StatisticsService
import app.document.DocNode
import app.document.FoldState
import app.document.NodeType

class SidebarAnalytics(private val analyticService: StatisticsService) {

    private val treeReporter = FileOpenAnalytics(analyticService)

    fun reportNodeClick(treeNode: DocNode) {
        // Reports depth minus one, so a top-level node under the root (depth 1) is reported as 0.
        treeReporter.reportDocumentOpen("sidebar", treeNode.createType, treeNode.sortIndex - 1, treeNode.id)
    }

    fun reportBinClick() {
        val params = LinkedHashMap<String, String>()
        analyticService.trackPage("client_treeview_bin", params)
    }

    fun reportFoldClick(encrypted: Boolean, treeNodeStatus: FoldState, treeNodeType: NodeType) {
        // The action names what the click does: a folded folder reports "unfold" and an unfolded
        // one "fold". A Selected folder or a Root node stays "unknown".
        var action = "unknown"

        if ( treeNodeType === NodeType.Folder) {
            if ( treeNodeStatus === FoldState.Fold) {
                action = "unfold"
            } else if (treeNodeStatus === FoldState.Unfold) {
                action = "fold"
            }
        } else if (treeNodeType === NodeType.Trash || treeNodeType === NodeType.File) {
            action = "open"
        }

        val params = LinkedHashMap<String, String>()
        // client_click_m_side_bar
        params["component"] = "editor"
        params["action"] = action
        // unknown\trash\folder\document\encryption_folder\encryption_document
        var targetName = "unknown"
        when (treeNodeType) {
            NodeType.Trash -> targetName = "trash"
            // Encryption changes the name only for folders and documents; Trash ignores it.
            NodeType.Folder -> targetName = if (encrypted) "encryption_folder" else "folder"
            NodeType.File -> targetName = if (encrypted) "encryption_document" else "document"
            else -> {}
        }
        params["target_name"] = targetName
        analyticService.trackPage("client_click_m_side_bar", params)
    }

    fun reportExit(clickWhere: String) {
        val params = LinkedHashMap<String, String>()
        params["component"] = "editor"
        params["action"] = "exit"
        params["target_name"] = clickWhere
        analyticService.trackPage("client_click_m_side_bar", params)
    }

}
