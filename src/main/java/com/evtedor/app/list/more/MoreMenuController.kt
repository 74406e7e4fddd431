/*
 * Carries out the per-item more menu actions of the list page: rename, copy, move, encryption,
 * delete, restore, share, quick access, backup list and opening in a tab. Services are taken from
 * ServiceLocator when the controller is built. The init block registers an ImportFileMenuCallback
 * that wraps this controller on the MoreMenu, and menu actions read it back to reach the
 * controller. Requests report to MoreMenuResultConsumer instances tagged by number, and the
 * companion helpers turn results into toasts or dialogs, mostly through showResult.
 */
package com.evtedor.app.list.more

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.evtedor.app.list.foldercover.FolderCoverFragment
import app.list4.FolderSelectorIntent
import app.analytics2.TraceReporter
import app.locator.ServiceLocator
import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo
import com.evtedor.app.contract.document.DocumentLocalBackupService
import app.storage.SettingsStore
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import app.widgets.EnterNameDialog
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.facade.net.NetBooleanResponse
import com.evtedor.app.list.R
import com.evtedor.app.list.api.ShareCheckParam
import com.evtedor.app.list.backup.BackupListActivity
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.util.LogUtil
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.LinkedHashMap
import net.ellazo.ShareCheckApi
import template.RosettaHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * itemBean is the one item every action works on. isFolder picks the "folder" or "document" type
 * string sent to DocMetaService, and isReadOnly switches the move picker options and blocks the
 * backup list.
 */
class MoreMenuController(@JvmField var activity: FragmentActivity, @JvmField var itemBean: BaseListItemBean, @JvmField var isFolder: Boolean,
                             private val moreMenu: MoreMenu, private val dismissListener: MoreMenu.ActionCallback?,
                             var isReadOnly: Boolean, @JvmField var position: Int) {

    var listService = ServiceLocator.get(ListService::class.java)
    var accountService = ServiceLocator.get(AccountService::class.java)
    private val rnBridgeService = ServiceLocator.get(RNBridgeService::class.java)
    var infoProvideService = ServiceLocator.get(InfoProvideService::class.java)

    private val docMetaService = ServiceLocator.get(DocMetaService::class.java)
    /**
     * Only openInNewTab uses this, through isAllowed and restoreState.
     */
    private val tabService = ServiceLocator.get(SettingsStore::class.java)
    private val analyticService = ServiceLocator.get(StatisticsService::class.java)
    private val routeService = ServiceLocator.get(RouteService::class.java)
    /**
     * Only onEncryptResult uses this, to delete a document's local backup.
     */
    private val documentCache = ServiceLocator.get(DocumentLocalBackupService::class.java)
    /**
     * Holds most of this controller's subscriptions. Once onCancelled or onUnexpectedError
     * disposes it, RxJava disposes anything added later at once, so later requests from the same
     * controller are cancelled right away.
     */
    @JvmField
    var disposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    fun checkShareAvailable() {
        val param = ShareCheckParam(itemBean.id)
        ServiceLocator.get(EnvironmentProvider::class.java)
                .createService(ShareCheckApi::class.java)
                .preCheckShare(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MoreMenuResultConsumer(this, 3)::accept, MoreMenuResultConsumer(this, 4)::accept)
    }

    fun openBackupList() {
        // Folders, read-only items and trashed documents fall through, and nothing opens.
        val id = itemBean.id
        if (itemBean is DocumentBean
                && !isReadOnly
                && !(itemBean as DocumentBean).deletedBoolean) {
            startBackupList(activity, id)
        }

    }

    /**
     * Starts the activity through the activity field rather than the context parameter;
     * openBackupList passes that same field, so both are one activity.
     */
    private fun startBackupList(context: FragmentActivity, id: String) {
        val intent = Intent(context, BackupListActivity::class.java)
        intent.putExtra("id", id)
        activity.startActivity(intent)
    }

    fun openMoveTarget(itemBean: BaseListItemBean) {

        // The picker receives a one-entry map from the item id to its kind. Read-only items use
        // the options variant, which also passes true and the item's createTime.
        val docMap = HashMap<String, String>()
        docMap[itemBean.id] = if (itemBean is DocumentBean) "document" else "folder"
        val intent: Intent
        if (!isReadOnly) {
            intent = FolderSelectorIntent.createIntent(activity, docMap, "0", "", false)
        } else {
            intent = FolderSelectorIntent.createIntentWithOptions(activity, docMap, "0", "", false, true, itemBean.createTime)
        }
        activity.startActivity(intent)
    }

    /**
     * The copy's name is rendered from a template with the item's name bound to "name", and tags 0
     * and 1 receive the result and the error. The create_new_objs event is tracked without waiting
     * for the copy's outcome.
     */
    fun copyDocument() {
        disposables.add(docMetaService.copyDocument(itemBean.id,
                RosettaHelper.renderTemplate(activity, R.string.MubuNative_List_GarriRo, "name", itemBean.name))
                .subscribe(MoreMenuResultConsumer(this, 0)::accept, MoreMenuResultConsumer(this, 1)::accept))
        val params = HashMap<String, String>()
        params["source"] = "copy_from_myself"
        analyticService.trackPage("create_new_objs", params)
    }

    /**
     * verifyPassword calls this with false for type 5. The item kind comes from isFolder, and tags
     * 12 and 13 take the outcome.
     */
    fun updateEncryption(property: Boolean) {
        disposables.add(docMetaService.setEncrypt(if (isFolder) "folder" else "document", itemBean.id, property).subscribe(MoreMenuResultConsumer(this, 12)::accept, MoreMenuResultConsumer(this, 13)::accept))
    }

    /**
     * The field starts with the current name. Confirm goes to PasswordInputCallback tagged 1,
     * while the password dialog tags its cancel button 0 on the same class.
     */
    fun showRenameDialog() {
        val builder = EnterNameDialog.Builder(activity)
        builder.setTitle(if (isFolder) activity.getString(R.string.MubuNative_List_RenameFolder) else activity.getString(R.string.MubuNative_List_RenameDoc))
        builder.setText(itemBean.name)
        builder.setHint(activity.getString(R.string.MubuNative_List_InputTitle))
        builder.setCancelButton(activity.getString(R.string.MubuNative_List_Cancel), null)
        builder.setConfirmButton(activity.getString(R.string.MubuNative_List_Confirm), PasswordInputCallback(this, 1))
        builder.setGravity(Gravity.CENTER)
        builder.setCanceledOnTouchOutside(false)
        builder.create()
    }

    /**
     * Shows a share-failed dialog with the given message. The right button, contact customer
     * service, is handled by H5JumpListener, the left one cancels, and the dialog is cancelable.
     */
    private fun showShareError(message: String) {
        val dialogBuilder = CommonAlertDialog.Builder(activity)
        dialogBuilder.setTitle("分享失败")
        dialogBuilder.setMessage(message)
        dialogBuilder.setRightText("联系客服")
        dialogBuilder.setLeftText("取消")
        dialogBuilder.setRightListener(H5JumpListener.INSTANCE)
        dialogBuilder.setMessageGravity(Gravity.CENTER)
        dialogBuilder.setCancelable(true)
        dialogBuilder.create().show()
    }

    /**
     * The entry field is masked, and confirm hands checkType and callback to
     * PasswordConfirmCallback. RenameAction passes 1, the same number verifyPassword maps to
     * showRenameDialog.
     */
    fun showPasswordDialog(checkType: Int, callback: CommonAlertDialog?) {
        val builder = EnterNameDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.MubuNative_List_PleaseCheckPwd))
        builder.setHint(activity.getString(R.string.MubuNative_List_PleaseEnterPwd))
        builder.setPasswordMode()
        builder.setCancelButton(activity.getString(R.string.MubuNative_List_Cancel), PasswordInputCallback(this, 0))
        builder.setConfirmButton(activity.getString(R.string.MubuNative_List_Confirm), PasswordConfirmCallback(this, checkType, callback))
        builder.setGravity(Gravity.CENTER)
        builder.setCanceledOnTouchOutside(false)
        builder.create()
    }

    // Only copy (3) and restore (8) show a success toast; every failure shows the generic error
    private fun showResult(type: Int, success: Boolean) {
        LogUtil.noErrorCode
        Log.i("MoreMenuController", "success")
        if (success) {
            // Every other type shows nothing on success. For example, onMoveResult passes 3 and
            // gets the copy toast, while onCopyResult passes 1 and onDeleteResult passes 5 and get
            // no toast.
            when (type) {
                3 -> CustomToast.showSuccess(activity, activity.getString(R.string.MubuNative_List_CopySuccessfully), 3000)
                8 -> CustomToast.showSuccess(activity, activity.getString(R.string.MubuNative_List_HasRestoreToRoot), 3000)
            }
        } else {
            CustomToast.showFailed(activity, activity.getText(R.string.MubuNative_Exception_UnknownError))
        }
    }

    companion object {
        /**
         * Sends two flags set to "1", the entry name and either folder or doc; renaming a document
         * sends rename=1 and doc=1.
         */
        fun reportMoreClick(controller: MoreMenuController, targetName: String) {
            val analyticService = controller.analyticService
            val component = if (controller.isFolder) "folder" else "doc"
            val params = LinkedHashMap<String, String>()
            params[targetName] = "1"
            params[component] = "1"
            analyticService.trackPage("client_click_panel_entity_more", params)
        }

        /**
         * This only moves the account fetch to the main thread and subscribes to nothing, so the
         * caller owns the subscription.
         */
        fun getShareService(controller: MoreMenuController) =
                controller.accountService.fetchAccount().observeOn(AndroidSchedulers.mainThread())

        /**
         * The fetched account goes to PasswordCheckConsumer with userId, type and callback, and a
         * failed fetch goes to consumer tag 7. The subscription joins disposables, so cancelling
         * drops a pending check.
         */
        fun checkPasswordThenRun(controller: MoreMenuController, type: Int, callback: CommonAlertDialog?, userId: String) {
            val disposable = controller.accountService.fetchAccount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PasswordCheckConsumer(controller, userId, type, callback)::accept, MoreMenuResultConsumer(controller, 7)::accept)
            controller.disposables.add(disposable)
        }

        // Runs the action that was waiting for the password once it matches the account's one
        fun verifyPassword(controller: MoreMenuController, password: String, type: Int, callback: CommonAlertDialog?, account: AccountService.Account) {
            // A mismatch only shows a toast; the waiting action is dropped and no new dialog
            // opens.
            if (!TextUtils.equals(account.encryptPassword, password)) {
                CustomToast.showFailed(controller.activity, controller.activity.getString(R.string.MubuNative_List_PwdIncorrect))
            } else {
                // 1 renames, 2 moves, 3 copies, 4 checks sharing, 5 removes encryption, 7 shows
                // the given dialog and 10 opens backups; any other number does nothing.
                when (type) {
                    3 -> {
                        controller.copyDocument()
                    }
                    5 -> {
                        controller.updateEncryption(false)
                    }
                    7 -> {
                        // Type 7 needs a non-null callback; a null one throws NullPointerException
                        // here.
                        callback!!.show()
                    }
                    4 -> {
                        controller.checkShareAvailable()
                    }
                    10 -> {
                        controller.openBackupList()
                    }
                    1 -> {
                        controller.showRenameDialog()
                    }
                    2 -> {
                        controller.openMoveTarget(controller.itemBean)
                    }
                }
            }
        }

        fun deleteItem(controller: MoreMenuController) {
            // The dismiss callback, when set, runs before the delete request is sent; tags 14 and
            // 15 take its outcome.
            controller.dismissListener?.call()
            controller.disposables.add(controller.docMetaService.deleteDoc(DeleteOrRestoreOpInfo(if (controller.isFolder) "folder" else "document", controller.itemBean.id)).subscribe(MoreMenuResultConsumer(controller, 14)::accept, MoreMenuResultConsumer(controller, 15)::accept))
        }

        fun updateTitle(controller: MoreMenuController, title: String) {
            controller.disposables.add(controller.docMetaService.renameDoc(if (controller.isFolder) "folder" else "document", title, controller.itemBean.id).subscribe(MoreMenuResultConsumer(controller, 10)::accept, MoreMenuResultConsumer(controller, 11)::accept))
            // The shortcut gets the new title right away, without waiting for tags 10 and 11 to
            // report the rename.
            controller.activity.updateShortcut(controller.itemBean.id, title)
        }

        /**
         * Type 5 shows nothing on success and the generic error on failure.
         */
        fun onDeleteResult(controller: MoreMenuController, success: Boolean) {
            controller.showResult(5, success)
        }

        fun onRestoreResult(controller: MoreMenuController, success: Boolean) {
            controller.showResult(8, success)
        }

        fun onCopyResult(controller: MoreMenuController, success: Boolean) {
            controller.showResult(1, success)
        }

        /**
         * The error is ignored; with success false, type 8 shows only the generic error.
         */
        fun onRestoreFailed(controller: MoreMenuController, error: Throwable) {
            controller.showResult(8, false)
        }

        /**
         * Shows the copy toast of type 3 and reports a "copy" document creation for the item's id,
         * even when success is false.
         */
        fun onMoveResult(controller: MoreMenuController, success: Boolean) {
            controller.showResult(3, success)
            TraceReporter.instance.reportDocCreate(controller.itemBean.id, "copy", "")
        }

        fun onEncryptResult(controller: MoreMenuController, success: Boolean) {
            controller.showResult(9, success)

            // Only documents drop their local backup, whatever the outcome; this subscription is
            // not added to disposables.
            if (!controller.isFolder) {
                val documentId = controller.itemBean.id
                val observable = controller.documentCache.deleteDocumentBackup(documentId)
                observable.subscribe(DeleteBackupSuccessConsumer.INSTANCE::accept, DeleteBackupErrorConsumer.INSTANCE::accept)
            }

        }

        fun showFolderCoverDialog(controller: MoreMenuController) {
            // The picker gets a map from the folder id to its bgImgId as a string, plus false;
            // other items only log an error.
            if (controller.itemBean is FolderBean) {
                val covers = HashMap<String, String>()
                covers[controller.itemBean.id] = (controller.itemBean as FolderBean).bgImgId.toString()
                val fragment = FolderCoverFragment.newInstance(covers, false)
                fragment.show(controller.activity.supportFragmentManager, "FolderCoverFragment")
            } else {
                val errorCode = LogUtil.noErrorCode
                Log.e("MoreMenuController", "showFolderCoverListDialog illegal argument， mItemBean is not instanceof FolderBean", null)
            }
        }

        /**
         * The result is ignored, and type 7 shows no success toast.
         */
        fun onShareSuccess(controller: MoreMenuController, result: MetaOpResult) {
            controller.showResult(7, true)
        }

        fun onShareResponse(controller: MoreMenuController, response: NetBooleanResponse?) {
            // Only a non-null response with data true opens the share page, passing the id, the
            // title and is_from_editor false, with a slide-up transition.
            if (response != null && response.data) {
                controller.analyticService.trackPage("client_share_page_show", HashMap<String, String>())
                val card: RouteService.PostCard = controller.routeService.build("/share/share/activity")
                card.withString("document_id", controller.itemBean.id)
                card.withString("document_title", controller.itemBean.name)
                card.withBoolean("is_from_editor", false)
                card.withTransition(R.anim.widgets_activity_slide_in_up, R.anim.widgets_activity_slide_out_bottom)
                card.navigation()
            } else {
                // The server message is shown when present; a null response or an empty message
                // falls back to a fixed "share failed, try again later" text.
                controller.showShareError(if (response != null && !TextUtils.isEmpty(response.message)) response.message else "分享失败，请稍后再试")
            }
        }

        /**
         * The message is ignored, and every pending request tracked in disposables is cancelled.
         */
        fun onCancelled(controller: MoreMenuController, message: String) {
            controller.disposables.dispose()
        }

        fun onShareFailed(controller: MoreMenuController, error: Throwable) {
            controller.showShareError("分享失败，请稍后再试")
        }

        /**
         * Sends restoreDoc for the item; tags 5 and 6 take the outcome.
         */
        fun fetchDocumentState(controller: MoreMenuController) {
            controller.disposables.add(controller.docMetaService.restoreDoc(DeleteOrRestoreOpInfo(if (controller.isFolder) "folder" else "document", controller.itemBean.id)).subscribe(MoreMenuResultConsumer(controller, 5)::accept, MoreMenuResultConsumer(controller, 6)::accept))
        }

        /**
         * Sends deleteDocForever for the item; tags 8 and 9 take the outcome.
         */
        fun fetchTrashState(controller: MoreMenuController) {
            controller.disposables.add(controller.docMetaService.deleteDocForever(DeleteOrRestoreOpInfo(if (controller.isFolder) "folder" else "document", controller.itemBean.id)).subscribe(MoreMenuResultConsumer(controller, 8)::accept, MoreMenuResultConsumer(controller, 9)::accept))
        }

        fun onShareFailedSilently(controller: MoreMenuController, error: Throwable) {
            controller.showResult(6, false)
        }

        /**
         * Opens the password-change page with KEY_PAGE_TYPE 2; no item data is passed.
         */
        fun openModifyPassword(controller: MoreMenuController) {
            val card: RouteService.PostCard = controller.routeService.build("/setting/account/modifypassword/activity")
            card.withInt("KEY_PAGE_TYPE", 2)
            card.navigation()
        }

        /**
         * This handler and the error handlers that follow ignore the Throwable and differ only in
         * the type number. That number changes nothing when success is false: each shows the
         * generic error toast.
         */
        fun onCopyFailed(controller: MoreMenuController, error: Throwable) {
            controller.showResult(3, false)
        }

        fun onRestoreError(controller: MoreMenuController, error: Throwable) {
            controller.showResult(7, false)
        }

        fun onMoveError(controller: MoreMenuController, error: Throwable) {
            controller.showResult(9, false)
        }

        fun onCopyError(controller: MoreMenuController, error: Throwable) {
            controller.showResult(1, false)
        }

        fun onDeleteError(controller: MoreMenuController, error: Throwable) {
            controller.showResult(5, false)
        }

        /**
         * Logs under an empty tag with MoreMenuController as the message, then disposes every
         * tracked subscription.
         */
        fun onUnexpectedError(controller: MoreMenuController, error: Throwable) {
            val errorCode = LogUtil.noErrorCode
            Log.e("", "MoreMenuController", error)
            controller.disposables.dispose()
        }

        /**
         * Type 6 adds no toast on success, so the only success feedback is the add or remove hint
         * picked by isAdd.
         */
        fun onQuickAccessResult(controller: MoreMenuController, isAdd: Boolean, success: Boolean) {
            controller.showResult(6, success)
            if (success) {
                val tips = if (isAdd) controller.activity.getString(R.string.MubuNative_List_AddToQuickAccessHint) else controller.activity.getString(R.string.MubuNative_List_RemoveFromQuickAccessHint)
                CustomToast.showSuccess(controller.activity, tips, 3000)
            }
        }

        fun toggleQuickAccess(controller: MoreMenuController, toggle: Boolean) {
            // The emitted boolean is the success flag, so false from setStared shows the generic
            // error; stream errors go to consumer tag 2.
            controller.disposables.add(controller.docMetaService.setStared(if (controller.isFolder) "folder" else "document", controller.itemBean.id, toggle)
                    .subscribe({
                        onQuickAccessResult(controller, toggle, it)
                    }, MoreMenuResultConsumer(controller, 2)::accept))
        }

        fun openInNewTab(controller: MoreMenuController, bean: BaseListItemBean): Unit {
            // An id that tabService.isAllowed accepts shows a document-already-open toast, and the
            // method stops.
            if (controller.tabService.isAllowed(bean.id)) {
                CustomToast.showFailed(controller.activity, "文档已打开")
                return
            }
            val bundle = Bundle()
            bundle.putString("id", bean.id)
            // Deleted items open in trash mode, all others in normal mode.
            bundle.putString("mode", if (bean.deletedBoolean) "trash" else "normal")
            bundle.putString("name", bean.name)
            bundle.putString("openSource", "list_page")
            bundle.putString("openType", "new_tab")
            controller.tabService.restoreState(bundle)
        }

        /**
         * Uses the same keys as openInNewTab, but always with normal mode, shortcut source and
         * normal open type. An empty name becomes the untitled string.
         */
        fun buildShortcutBundle(controller: MoreMenuController, itemBean: BaseListItemBean): Bundle {
            val bundle = Bundle()
            bundle.putString("id", itemBean.id)
            bundle.putString("mode", "normal")
            bundle.putString("name", if (TextUtils.isEmpty(itemBean.name)) controller.activity.getString(R.string.MubuNative_List_Untitled) else itemBean.name)
            bundle.putString("openSource", "shortcut")
            bundle.putString("openType", "normal")
            return bundle
        }
    }

    /**
     * Because this block is last in the class, it runs after every property initializer, so the
     * registered callback sees a fully set up controller.
     */
    init {
        moreMenu.setMoreListener(ImportFileMenuCallback(this))
    }
}
