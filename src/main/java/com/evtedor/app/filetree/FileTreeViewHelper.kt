/*
 * Runs the editor sidebar's file tree: it wires an adapter and layout manager to the RecyclerView,
 * sizes the sidebar by orientation and routes row clicks. Locked folders and files go through a
 * password dialog first. Opening a folder loads its children asynchronously and inserts them below
 * the row, and closing it removes that child range. After each change, treeCacheData mirrors the
 * adapter rows so that showTree can redisplay without a rebuild, and currentFileTree keeps the
 * last built tree with the folder path to the current document.
 */
package com.evtedor.app.filetree

import android.app.Activity
import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.editor.R
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.entity.TreeNodeStatus
import com.evtedor.app.filetree.entity.TreeNodeType
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.Log
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.widgets.EnterNameDialog
import com.evtedor.app.widgets.Toast
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * namePlaceHolder goes to both the adapter and the data helper; a null fileTreeEventListener means
 * document and trash clicks are dropped.
 */
class FileTreeViewHelper(private val context: Activity, private val editorViewModel: EditorViewModel, private val treeView: RecyclerView, private val sidebarContainer: LinearLayout, private val namePlaceHolder: String = "", private val fileTreeEventListener: FileTreeEventListener?) {

  companion object {
    private const val LANDSCAPE_PAD_MAX_WIDTH = 400
    private const val LANDSCAPE_PHONE_MAX_WIDTH = 320
    private const val TAG = "TreeViewHelper"
  }

  private val analyticService: AnalyticService =
      editorViewModel.webPluginHost.getService(AnalyticService::class.java)
  private val accountService: AccountService = editorViewModel.webPluginHost.getService(AccountService::class.java)
  /**
   * Read once; it is used to skip the password for the open document and to mark its row Selected.
   */
  private val currentDocId: String = editorViewModel.docData.docId
  private val fileTreeStatisticsReport = FileTreeStatisticsReport(analyticService)

  /**
   * Stays null until a non-cached showTree finishes, and the cache path depends on it to unfold
   * the current document's path.
   */
  private var currentFileTree: CurrentFileTree? = null

  private val treeAdapter: FileTreeViewAdapter = FileTreeViewAdapter(namePlaceHolder)
  private val treeDataHelper: FileTreeDataHelper = FileTreeDataHelper(namePlaceHolder)
  /**
   * A var because cancel swaps in a new container.
   */
  private var compositeDisposable = CompositeDisposable()

  // 缓存树形结构数据
  private val treeCacheData = ArrayList<TreeNode>()
  /**
   * Kept as a field so that ensureSelectionPositionVisible can query the visible row range.
   */
  private val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)

  /**
   * Ids of locked nodes that no longer need a password; the shown code only ever sets entries to
   * true.
   */
  private val nodeUnLockStatusMap = mutableMapOf<String, Boolean>()

  init {
    // Applied once for the current configuration, then again on each orientation change observed
    // on the activity host's lifecycle.
    applyMaxWidth(context.resources.configuration.orientation)
    editorViewModel.orientation.observe(editorViewModel.webPluginHost.activityHost as LifecycleOwner) { orientation ->
      applyMaxWidth(orientation)
    }

    treeView.adapter = treeAdapter
    treeView.layoutManager = linearLayoutManager
    // Every click is reported to analytics before it is routed, including clicks that later fail
    // the password check.
    treeAdapter.setTreeNodeClickListener(object : OnTreeNodeClickListener {
      override fun onNodeClick(node: TreeNode, position: Int) {
        fileTreeStatisticsReport.clickTreeNodeInEditorTree(node.locked, node.status, node.nodeType)
        if (node.nodeType == TreeNodeType.File) {
          fileTreeStatisticsReport.clickFileOpen(node)
        } else if (node.nodeType == TreeNodeType.Trash) {
          fileTreeStatisticsReport.clickTrash()
        }
        sendNodeClickEvent(node, position)
      }
    })
  }

  private fun applyMaxWidth(orientation: Int) {
    // If the sidebar has no layout params yet, the width is left unchanged.
    val params = sidebarContainer.layoutParams ?: return

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // pad 最大宽度为 400dp
      if (DeviceUtils.isPad(context)) {
        params.width = ScreenUtil.dip2px(LANDSCAPE_PAD_MAX_WIDTH)
      } else {
        // phone 最大宽度为 320dp
        params.width = ScreenUtil.dip2px(LANDSCAPE_PHONE_MAX_WIDTH)
      }
    } else {

      // Outside landscape, the sidebar fills its parent.
      params.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
    // 重新设置布局参数
    sidebarContainer.requestLayout()
  }

  private fun sendNodeClickEvent(node: TreeNode, position: Int) {
    when (node.nodeType) {
      TreeNodeType.Folder -> {
        // An open folder can always be closed; a closed locked folder asks for the password unless
        // it was unlocked earlier.
        if (node.status == TreeNodeStatus.Unfold || !node.locked
            || nodeUnLockStatusMap[node.id] == true) {
          consumeFolderClickEvent(node, position)
        } else {
          showVerifyPasswordDialog(node, position)
        }
      }
      TreeNodeType.File -> {
        // A locked file opens without a prompt when it is the document already being edited.
        if (node.locked && currentDocId != node.id) {
          showVerifyPasswordDialog(node, position)
        } else {
          fileTreeEventListener?.onDocumentClick(node.id, node.name,false)
        }
      }
      TreeNodeType.Trash -> {
        fileTreeEventListener?.onTrashClick()
      }
      else -> {
      }
    }
  }

  private fun showVerifyPasswordDialog(node: TreeNode, position: Int) {
    EnterNameDialog.Builder(context)
        .setTitle(context.getString(R.string.MubuNative_List_PleaseCheckPwd))
        .setHint(context.getString(R.string.MubuNative_List_PleaseEnterPwd))
        .setInputPassword()
        .setGravity(Gravity.CENTER)
        .setCanceledOnTouchOutside(false)
        .setNegativeButton(context.getString(R.string.MubuNative_Common_Cancel)) {

        }
        .setOnCancelListener {  }
        .setPositiveButton(context.getString(R.string.MubuNative_Common_Confirm)) {
          // The typed text is compared with the logged-in user's encryptPassword; on a match,
          // folders are remembered as unlocked and toggled, files are opened, and other node types
          // are ignored.
          val loginUser = accountService.findLoginUserBlocked()
          if (TextUtils.equals(loginUser?.encryptPassword, it)) {
            when (node.nodeType) {
              TreeNodeType.Folder -> {
                nodeUnLockStatusMap[node.id] = true
                consumeFolderClickEvent(node, position)
              }
              TreeNodeType.File -> {
                fileTreeEventListener?.onDocumentClick(node.id, node.name,false)
              }
              else -> {
              }
            }
          } else {
            Toast.showFailureText(context, context.getString(com.evtedor.app.facade.R.string.MubuNative_List_PwdIncorrect))
          }
        }
        .show()
  }

  private fun consumeFolderClickEvent(folderNode: TreeNode, position: Int) {
    when (folderNode.status) {
      TreeNodeStatus.Unfold -> {
        doFromUnfoldToFoldStatus(folderNode, position)
      }
      TreeNodeStatus.Fold -> {
        doFromFoldToUnfold(folderNode, position)
      }
      else -> {
      }
    }
  }

  private fun doFromFoldToUnfold(folderNode: TreeNode, position: Int) {
    // The row is redrawn as Unfold before the child load completes.
    treeDataHelper.setNodeUnFoldStatus(folderNode.id)

    folderNode.status = TreeNodeStatus.Unfold
    treeAdapter.setData(position, folderNode)

    // Tracked in compositeDisposable so that cancel can drop it; results arrive on the main thread
    // because they change the adapter.
    compositeDisposable.add(
        treeDataHelper.getChildrenContainUnfoldDescendant(folderNode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ treeNodeArray -> 
              if (treeNodeArray.isEmpty()) {
                // 无子节点
                val emptyFolderNode = TreeNode(
                    id = "",
                    name = "Empty",
                    type = MetaFieldDefine.DocCreateType.UNKNOWN,
                    parentId = folderNode.parentId,
                    level = folderNode.level + 1,
                    status = TreeNodeStatus.Fold,
                    nodeType = TreeNodeType.Empty,
                    locked = false)
                treeAdapter.addChildNode(position, emptyFolderNode)
              } else {
                fillCurrentDocSelectionStatus(treeNodeArray)
                treeAdapter.addChildTree(position, treeNodeArray)
              }
              // The cache is resynced after every insert or removal so that showTree(true) matches
              // the screen.
              updateTreeCacheData()
            }, { e ->
              Log.e(TAG, e)
              // On failure, the folder stays marked Unfold with no rows inserted below it.
              Toast.showFailureText(context, context.getString(R.string.MubuNative_Exception_UnknownError))
            })
    )
  }

  /**
   * 展开文件夹时，如果子节点为当前编辑的文稿，则设置为选中状态
   */
  private fun fillCurrentDocSelectionStatus(treeNodeArray: List<TreeNode>) {
    // Only the first matching node is marked.
    for (treeNode in treeNodeArray) {
      if (treeNode.id == currentDocId) {
        treeNode.status = TreeNodeStatus.Selected
        break
      }
    }
  }

  private fun doFromUnfoldToFoldStatus(folderNode: TreeNode, position: Int) {
    treeDataHelper.removeNodeUnFoldStatus(folderNode.id)
    folderNode.status = TreeNodeStatus.Fold
    treeAdapter.setData(position, folderNode)

    // A null range leaves the adapter rows untouched, while the folder is still marked Fold.
    val positionRange = treeDataHelper.findChildTreePositionRange(treeAdapter.data, folderNode, position)
    if (positionRange != null) {
      treeAdapter.removeNodeChildren(positionRange.first, positionRange.second)
    }
    updateTreeCacheData()
  }

  private fun updateTreeCacheData() {
    treeCacheData.clear()
    // The cache holds the same TreeNode objects as the adapter, so later status changes on a node
    // show in both.
    treeCacheData.addAll(treeAdapter.data)
  }

  /**
   * 是否直接使用缓存展树，默认展示缓存数据
   */
  fun showTree(useCache: Boolean = true): Single<Boolean> {
    treeView.requestFocus()
    // The cache path finishes synchronously and returns an already-completed Single.
    if (useCache && treeCacheData.size > 0) {
      unfoldCurrentFileChildTree(treeCacheData)
      treeAdapter.setTree(treeCacheData)
      // Posted so the visible range is measured after the new rows are laid out.
      treeView.post { ensureSelectionPositionVisible(treeAdapter.data) }
      updateTreeNodeFoldStatusInCache(treeCacheData)
      return Single.just(true)
    }
    // The rebuild runs only when the caller subscribes; errors are logged and passed on to the
    // subscriber.
    return treeDataHelper.buildTreeArray(currentDocId)
        .observeOn(AndroidSchedulers.mainThread())
        .map { fileTree ->
          treeAdapter.setTree(fileTree.treeNodeArray)
          treeView.post { ensureSelectionPositionVisible(treeAdapter.data) }
          currentFileTree = fileTree
          updateTreeCacheData()
          updateTreeNodeFoldStatusInCache(treeCacheData)
          true
        }
        .doOnError { e -> Log.e(TAG, e) }
  }

  /**
   * Per call, only the first folder on the current document's path that is not open in the array
   * is opened. For example, with path [A, B], A open and B closed, B's descendant rows from
   * currentFileTree are spliced in after B.
   */
  private fun unfoldCurrentFileChildTree(treeNodeArray: ArrayList<TreeNode>) {
    if (currentFileTree == null) {
      return
    }
    val unfoldFolderIds = currentFileTree!!.pathFolderIdList
    if (unfoldFolderIds.size == 0) {
      return
    }

    var unFoldedFolderNodeId: String? = null
    for (i in unfoldFolderIds.indices) {
      if (!treeNodeIsUnfoldInTree(treeNodeArray, unfoldFolderIds[i])) {
        unFoldedFolderNodeId = unfoldFolderIds[i]
        break
      }
    }

    // A null id also counts as empty, meaning every path folder is already open.
    if (TextUtils.isEmpty(unFoldedFolderNodeId)) {
      return
    }
    // 创建展开子树
    val fileTreeRoot = currentFileTree!!.treeNodeArray
    val unfoldChildLocation = treeDataHelper.findTreeNodeLocationInfoById(fileTreeRoot, unFoldedFolderNodeId!!)
                              ?: return
    val unfoldChildRange = treeDataHelper.findChildTreePositionRange(
        currentFileTree!!.treeNodeArray,
        unfoldChildLocation.treeNode, unfoldChildLocation.position)
    // 添加文件夹到树结构
    val unfoldFolderHandleLoc = treeDataHelper.findTreeNodeLocationInfoById(
        treeNodeArray,
        unFoldedFolderNodeId!!)
    if (unfoldFolderHandleLoc != null && unfoldChildRange != null) {
      val unfoldFolderPos = unfoldFolderHandleLoc.position
      treeNodeArray[unfoldFolderPos].status = TreeNodeStatus.Unfold
      // subList's end is exclusive, so +1 includes the range's inclusive last row.
      treeNodeArray.addAll(unfoldFolderPos + 1,
          currentFileTree!!.treeNodeArray.subList(unfoldChildRange.first, unfoldChildRange.second + 1))
    }
    resetCurrentFileTreeUnfoldStatus()
  }

  /**
   * A folder id missing from the array counts as open, so it is never picked for unfolding.
   */
  private fun treeNodeIsUnfoldInTree(treeNodeArray: List<TreeNode>, folderID: String): Boolean {
    for (treeNode in treeNodeArray) {
      if (treeNode.id == folderID) {
        return treeNode.status == TreeNodeStatus.Unfold
      }
    }
    return true
  }

  // 将被选中的文稿移动到树中间位置
  private fun ensureSelectionPositionVisible(treeDataArray: List<TreeNode>) {
    var selectedPosition = -1
    for (i in treeDataArray.indices) {
      if (treeDataArray[i].status == TreeNodeStatus.Selected) {
        selectedPosition = i
        break
      }
    }

    // Half the fully visible rows, minus one. For example, with rows 3..12 visible, (12-3+1)/2-1 =
    // 4, so selection 20 scrolls to 16.
    var restore = (linearLayoutManager.findLastCompletelyVisibleItemPosition()
        - linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1) / 2 - 1
    if (restore < 0) {
      restore = 0
    }
    // With no Selected row, selectedPosition is -1 and the clamp below scrolls to the top.
    var scrollPosition = selectedPosition - restore
    while (scrollPosition < 0) {
      scrollPosition++
    }
    // Offset 0 puts scrollPosition at the top edge, leaving the selection about mid-view.
    linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0)
  }

  /**
   * 设置树形结构的展开折叠状态，存入缓存
   */
  private fun updateTreeNodeFoldStatusInCache(treeNodeArray: List<TreeNode>) {
    for (treeNode in treeNodeArray) {
      if (treeNode.status == TreeNodeStatus.Unfold) {
        treeDataHelper.setNodeUnFoldStatus(treeNode.id)
        // Open locked nodes are treated as unlocked, so closing and reopening them does not prompt
        // again.
        if (treeNode.locked) {
          nodeUnLockStatusMap[treeNode.id] = true
        }
      }
    }
  }

  /**
   * 重置最新的树形结构展开状态，展开状态是被选中的文稿所在的路径
   */
  private fun resetCurrentFileTreeUnfoldStatus() {
    if (currentFileTree == null) {
      return
    }
    val pathFolderIdList = currentFileTree!!.pathFolderIdList
    for (i in pathFolderIdList.indices) {
      val pos = treeDataHelper.findTreeNodeLocationInfoById(currentFileTree!!.treeNodeArray, pathFolderIdList[i])
      val handleTreeNode = pos?.treeNode
      // Only nodes inside currentFileTree change; path ids that cannot be found are skipped.
      handleTreeNode?.status = TreeNodeStatus.Unfold
    }
  }

  /**
   * Only folder-expansion loads are tracked here; the Single from showTree is for its subscriber
   * to dispose.
   */
  fun cancel() {
    compositeDisposable.clear()
    compositeDisposable = CompositeDisposable()
  }
}
