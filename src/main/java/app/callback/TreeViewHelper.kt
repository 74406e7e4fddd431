/*
 * Drives the sidebar file tree: it sizes the sidebar by orientation, wires the adapter's click
 * callback and routes clicks to folder expand or fold, file opening or trash clearing. Nodes whose
 * isSelected is true ask for a password first. Folder children are loaded on demand from the
 * database and inserted after the folder row. flatNodes is re-copied from adapter.data after each
 * change, loadedFolders remembers folders that passed the password check, and currentTree keeps
 * the last full tree result. refresh either reuses flatNodes and merges in part of currentTree, or
 * reloads the path through dataLoader.
 */
package app.callback

import android.app.Activity
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database2.DatabaseManager
import app.dispatch.CallbackAdapter2
import app.dispatch.PasswordConfirmListener
import app.dispatch3.ResultConsumer
import app.dispatch3.SwitchFunction
import app.document.DocNode
import app.document.FoldState
import app.document.NodeType
import app.editor.bottombar.DispatchObserver
import app.widgets.CustomToast
import app.widgets.EnterNameDialog
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ScreenUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 树形视图帮助类
 *
 * 负责：
 * 1. 文件树的加载和节点展开/折叠
 * 2. 路径查找和导航
 * 3. 密码验证逻辑
 * 4. 视图管理（RecyclerView、Adapter）
 */
class TreeViewHelper(
    private val context: Activity,
    private val editorViewModel: EditorViewModel,
    private val treeView: RecyclerView,
    private val sidebarContainer: LinearLayout,
    namePlaceHolder: String,
    private val listener: ShortcutCallback?
) {

    /**
     * Both lookups use !!, so construction throws if the host has no AnalyticService or
     * AccountService.
     */
    private val analyticService: AnalyticService =
        editorViewModel.host.getService(AnalyticService::class.java)!!
    private val accountService: AccountService =
        editorViewModel.host.getService(AccountService::class.java)!!
    /**
     * Only true is ever written, by onPasswordChecked and restoreExpandedState; onNodeClicked
     * skips the password dialog for folders mapped to true, and entries are never removed here.
     */
    private val loadedFolders = mutableMapOf<String, Boolean>() // key: folderId, value: 是否已通过验证
    /**
     * Written in onTreeLoaded; refresh reads its pathFolderIds and treeNodes to merge one subtree
     * into the reused list.
     */
    private var currentTree: TreePathResult? = null
    /**
     * A var because clearSubscriptions replaces it: a disposed CompositeDisposable disposes
     * anything added to it at once, so later child queries need a fresh one.
     */
    private var disposables = CompositeDisposable()
    private val actionReporter = SidebarAnalytics(analyticService)
    private val adapter: FileTreeViewAdapter = FileTreeViewAdapter(namePlaceHolder)
    private val dataLoader: FolderTreeManager = FolderTreeManager(namePlaceHolder)
    /**
     * Holds the same DocNode references as adapter.data, so a status change made through this list
     * also changes the row objects the adapter holds.
     */
    private val flatNodes = mutableListOf<DocNode>()
    private val layoutManager = LinearLayoutManager(context)

    init {
        // Applied at once from the current configuration, so the width is right before any
        // orientation change arrives.
        updateSidebarWidth(context.resources.configuration.orientation)

        // 监听屏幕方向变化
        editorViewModel.orientation.observe(
            editorViewModel.host.lifecycleOwner,
            DispatchObserver(this)
        )

        // 设置 RecyclerView
        treeView.adapter = adapter
        treeView.layoutManager = layoutManager

        // Every click is reported through reportFoldClick first, File and Trash clicks get one
        // extra report each, and only then is the click handled.
        val callback = object : ItemCallback {
            override fun onItemAction(node: DocNode, position: Int) {
                actionReporter.reportFoldClick(
                    node.isSelected,
                    node.status,
                    node.nodeType
                )
                if (node.nodeType == NodeType.File) {
                    actionReporter.reportNodeClick(node)
                } else if (node.nodeType == NodeType.Trash) {
                    actionReporter.reportBinClick()
                }
                onNodeClicked(node, position)
            }
        }
        adapter.r(CallbackAdapter2(adapter, callback))
    }

    /**
     * 显示加载错误
     */
    fun showLoadError(e: Throwable) {
        // The exception is only logged; the user always sees the same generic unknown-error toast,
        // whatever e is.
        Log.e("", "TreeViewHelper", e)
        CustomToast.showFailed(
            context,
            context.getString(R.string.MubuNative_Exception_UnknownError)
        )
    }

    /**
     * 更新侧边栏宽度
     */
    fun onOrientationChanged(orientation: Int) {
        updateSidebarWidth(orientation)
    }

    /**
     * 树形视图就绪时调用
     */
    fun onTreeLoaded(tree: TreePathResult): Boolean {
        // After the new nodes are handed to the adapter, flatNodes is copied from it, and
        // restoreExpandedState then marks every folder already shown as Unfold as open in
        // dataLoader. Always returns true.
        adapter.q(tree.treeNodes)
        treeView.post(ActionRunnable(this, 1))
        currentTree = tree
        syncFlatNodes()
        restoreExpandedState(flatNodes)
        return true
    }

    /**
     * 子节点加载完成后调用
     */
    fun onChildrenLoaded(
        folderNode: DocNode,
        position: Int,
        children: List<DocNode>
    ) {
        if (!children.isEmpty()) {
            // The child whose id equals the current file id becomes Selected, which is the status
            // scrollToSelectedPosition looks for.
            children.find { it.id == getCurrentFileId() }?.apply {
                status = FoldState.Selected
            }
            // Children go at position + 1, right below the folder row; position is the value
            // captured when the folder was clicked.
            adapter.g(position + 1, children)
        } else {
            // 文件夹为空
            val node = DocNode(
                id = "",
                name = "Empty",
                type = -1,
                parentId = folderNode.parentId,
                sortIndex = folderNode.sortIndex + 1,
                status = FoldState.Fold,
                nodeType = NodeType.Empty,
                isSelected = false
            )
            adapter.f(position + 1, node)
        }
        syncFlatNodes()
    }

    /**
     * 密码验证通过后处理
     */
    fun onPasswordChecked(treeNode: DocNode, position: Int, enterPassword: String?) {
        // 验证密码
        val operationPassword = accountService.account?.encryptPassword
        // The entered text is compared as a plain string with the account's encryptPassword. A
        // verified folder is recorded in loadedFolders, but a verified file is only opened and not
        // recorded, so the next click on that file asks again unless it is the current document.
        if (TextUtils.equals(operationPassword, enterPassword)) {
            when (treeNode.nodeType) {
                NodeType.Folder -> {
                    // 密码正确，直接展开文件夹（跳过密码检查）
                    loadedFolders[treeNode.id] = true
                    expandNode(treeNode, position)
                }
                NodeType.File -> listener?.logEvent(treeNode.id, treeNode.name, false)
                else -> {}
            }
        } else {
            CustomToast.showFailed(
                context,
                context.getString(com.evtedor.app.facade.R.string.MubuNative_List_PwdIncorrect)
            )
        }
    }

    /**
     * 滚动到选中项
     */
    fun scrollToSelected() {
        scrollToSelectedPosition(adapter.data)
    }

    /**
     * 滚动到选中项
     */
    fun scrollToSelectedDelayed() {
        scrollToSelectedPosition(adapter.data)
    }

    /**
     * 节点点击处理
     */
    private fun onNodeClicked(treeNode: DocNode, position: Int) {
        when (treeNode.nodeType) {
            // Folding an open folder never asks; opening asks only when isSelected is true and the
            // folder id is not yet marked true in loadedFolders.
            NodeType.Folder -> {
                // 文件夹已展开、isSelected 为 false 或已验证过时，直接展开/折叠
                // 否则先验证密码
                if (treeNode.status == FoldState.Unfold || !treeNode.isSelected || loadedFolders[treeNode.id] == true) {
                    expandNode(treeNode, position)
                } else {
                    showPasswordDialog(treeNode, position)
                }
            }
            NodeType.File -> {
                // A file with isSelected true asks for the password unless its id equals the
                // current file id, so reopening the current document never prompts.
                if (treeNode.isSelected && getCurrentFileId() != treeNode.id) {
                    showPasswordDialog(treeNode, position)
                    return
                }
                listener?.logEvent(treeNode.id, treeNode.name, false)
            }
            NodeType.Trash -> {
                listener?.clear()
            }
            else -> {}
        }
    }

    /**
     * 更新侧边栏宽度
     */
    private fun updateSidebarWidth(orientation: Int) {
        val containers = sidebarContainer
        // With no layout params yet, the width is left unchanged.
        val layoutParams = containers.layoutParams ?: return

        // Landscape gives 400dp on pads and 320dp otherwise; any other orientation fills the
        // parent width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (DeviceUtils.isPad(context)) {
                layoutParams.width = ScreenUtil.dp2px(400)
            } else {
                layoutParams.width = ScreenUtil.dp2px(320)
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        containers.requestLayout()
    }

    /**
     * 展开/折叠节点（统一入口）
     */
    private fun expandNode(treeNode: DocNode, position: Int) {
        // Only Unfold and Fold act; any other status, such as Selected, does nothing. In both
        // cases the status and row update happen before any list change.
        when (treeNode.status) {
            FoldState.Unfold -> {
                // 折叠文件夹
                dataLoader.foldFolder(treeNode.id)
                treeNode.status = FoldState.Fold
                adapter.p(position, treeNode)

                // A null range removes nothing, but flatNodes is still re-copied so it matches the
                // adapter.
                val range = dataLoader.findSubtreeRange(adapter.data, treeNode, position)
                if (range != null) {
                    adapter.removeRange(range.first, range.second)
                }
                syncFlatNodes()
            }
            FoldState.Fold -> {
                // 展开文件夹（按需加载）
                dataLoader.unfoldFolder(treeNode.id)
                treeNode.status = FoldState.Unfold
                adapter.p(position, treeNode)

                // Children are queried through DatabaseManager.queryOnDatabaseThread, mapped by
                // RawListMapper and delivered on the main thread. Errors go to ResultConsumer.
                // Adding the subscription to disposables lets clearSubscriptions cancel a load
                // that is still pending.
                disposables.add(
                    DatabaseManager.queryOnDatabaseThread(CallbackAdapter2(dataLoader, treeNode))
                        .map(RawListMapper.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer<List<DocNode>> { children ->
                                onChildrenLoaded(treeNode, position, children)
                            },
                            ResultConsumer(this)
                        )
                )
            }
            else -> {}
        }
    }

    /**
     * 滚动到选中的位置
     */
    private fun scrollToSelectedPosition(treeNodes: List<DocNode>) {
        // 找到第一个选中状态的节点位置
        val selectIndex = treeNodes.indexOfFirst { it.status == FoldState.Selected }

        // 获取当前可见的位置
        val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // selectIndex is -1 when no node is Selected, and each visible position is -1 when no row
        // is fully visible.
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // 可见条目数的一半减一，作为向上的偏移量
        val visibleCenterPosition = (lastVisiblePosition - firstVisiblePosition + 1) / 2 - 1

        // 让选中项尽量位于可见区域中间
        var targetPosition = selectIndex - if (visibleCenterPosition < 0) 0 else visibleCenterPosition
        // 滚动目标不小于 0
        while (targetPosition < 0) {
            targetPosition++
        }
        // With rows 10 to 19 fully visible, the offset is 10 / 2 - 1 = 4, so selected row 12
        // scrolls to 8 and sits fifth from the top. Selected row 2 gives -2, which is clamped to
        // 0. No Selected row gives -1 minus the offset, which also lands on 0.
        layoutManager.scrollToPositionWithOffset(targetPosition, 0)
    }

    /**
     * 显示密码验证对话框
     */
    private fun showPasswordDialog(treeNode: DocNode, position: Int) {
        // 创建密码验证对话框
        val nameDialogBuilder = EnterNameDialog.Builder(context)
        // Touching outside cannot dismiss it; cancel uses shared listener instances, and confirm
        // hands the node and its position to PasswordConfirmListener.
        nameDialogBuilder
            .setTitle(context.getString(R.string.MubuNative_List_PleaseCheckPwd))
            .setHint(context.getString(R.string.MubuNative_List_PleaseEnterPwd))
            .setPasswordMode()
            .setGravity(Gravity.CENTER)
            .setCanceledOnTouchOutside(false)
            .setCancelButton(
                context.getString(R.string.MubuNative_Common_Cancel),
                EmptyStringListener.INSTANCE
            )
            .setOnCancelListener(DialogCancelListener.INSTANCE)
            .setConfirmButton(
                context.getString(R.string.MubuNative_Common_Confirm),
                PasswordConfirmListener(this, treeNode, position)
            )
            .create()
    }

    /**
     * 同步 flatNodes
     */
    private fun syncFlatNodes() {
        // Call this after every insert or removal; refresh's reuse check and merge rely on this
        // list matching adapter.data.
        flatNodes.clear()
        flatNodes.addAll(adapter.data)
    }

    /**
     * 根据 nodes 中已展开文件夹的状态，同步到 DataLoader 的展开状态
     */
    private fun restoreExpandedState(nodes: List<DocNode>) {
        // Only Unfold nodes are restored; an unfolded node with isSelected true is also marked
        // verified, since it is already open.
        for (node in nodes) {
            if (node.status == FoldState.Unfold) {
                dataLoader.unfoldFolder(node.id)
                if (node.isSelected) {
                    loadedFolders[node.id] = true
                }
            }
        }
    }

    /**
     * 清理订阅
     *
     * 必须在主线程调用，因为 disposables 是主线程操作的
     */
    @MainThread
    fun clearSubscriptions() {
        // Disposing cancels pending child queries, and the fresh container lets later expandNode
        // calls subscribe again.
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    /**
     * 获取当前文件 ID
     */
    fun getCurrentFileId(): String = editorViewModel.currentDocument?.name ?: ""

    /**
     * 加载树形视图
     */
    @MainThread
    fun refresh(showLoading: Boolean): io.reactivex.Single<Boolean> {
        // Reuse needs both showLoading true and a non-empty flatNodes, which holds only after
        // onTreeLoaded has run. Otherwise the path to the current file is reloaded, and its result
        // goes through SwitchFunction on the main thread.
        treeView.requestFocus()
        // showLoading 为 true 且已有节点时，复用已有树
        // currentTree 在 onTreeLoaded 中同步设置，此时已在主线程
        if (showLoading && flatNodes.isNotEmpty()) {
            if (currentTree != null) {
                var index = ""
                // Only the first path folder that is in flatNodes but not Unfold is chosen; for
                // path [A, B, C] with A open and B folded in the list, index is B and C is
                // skipped.
                for (id in currentTree!!.pathFolderIds) {
                    // 找到路径上第一个已在当前列表中但未展开的文件夹
                    if (flatNodes.find { it.id == id }?.let { it.status != FoldState.Unfold } == true) {
                        index = id
                        break
                    }
                }
                if (!index.isNullOrEmpty()) {
                    // 在 currentTree 中定位文件夹并获取其子树范围
                    val nodeLocation = dataLoader.findNodeIndex(currentTree!!.treeNodes, index)
                    if (nodeLocation != null) {
                        val range = dataLoader.findSubtreeRange(
                            currentTree!!.treeNodes,
                            nodeLocation.treeNode,
                            nodeLocation.position
                        )

                        // 在 flatNodes 中定位文件夹
                        val flatLocation = dataLoader.findNodeIndex(flatNodes, index)

                        // 插入新树中该节点的子树到当前树中
                        if (flatLocation != null && range != null) {
                            flatNodes[flatLocation.position].status = FoldState.Unfold
                            // The range is inclusive, so a range of (5, 8) inserts four nodes
                            // right after the folder's row in flatNodes.
                            flatNodes.addAll(flatLocation.position + 1, currentTree!!.treeNodes.subList(range.first, range.second + 1))
                        }

                        // 在新树中将路径上的文件夹都设为展开
                        if (currentTree != null) {
                            // Every folder on the path is then set to Unfold inside currentTree's
                            // own node list.
                            for (pathId in currentTree!!.pathFolderIds) {
                                dataLoader
                                    .findNodeIndex(currentTree!!.treeNodes, pathId).let { it?.treeNode }
                                    ?.apply { status = FoldState.Unfold }
                            }
                        }
                    }
                }
            }
            // The adapter gets the reused, possibly merged flatNodes, and the Single completes at
            // once with true and no database query.
            adapter.q(flatNodes)
            treeView.post(ActionRunnable(this, 0))
            restoreExpandedState(flatNodes)
            return io.reactivex.Single.just(true)
        }
        // 首次加载或不复用时重新加载
        return dataLoader.getReachPathSingle(getCurrentFileId())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SwitchFunction(this))
                .doOnError(TreeViewErrorHandler.INSTANCE)
    }
}
