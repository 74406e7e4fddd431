/*
 * Turns a click into one fixed action on one of thirty target types, all behind a single
 * View.OnClickListener class. Each constructor takes one target type and stores it with its own
 * kind code. onClick switches on that code, casts the target back and runs the matching action.
 * The primary constructor is private, so kind and target always come from the same constructor,
 * and each cast in onClick matches the type that constructor accepted. Adding a target therefore
 * needs both a new constructor with an unused code and a new branch in onClick.
 */
package app.dispatch2

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.editor.plugin.menu.FontSettingPopup
import com.evtedor.app.editor.plugin.menu.PopupMenuManager
import com.evtedor.app.editor.plugin.mindnote.MindColorFragment
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumb
import com.evtedor.app.editor.plugin.tutorial.TutorialTitleBar
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity
import com.evtedor.app.editor.pluginhost.NewEditorDocumentHostActivity
import com.evtedor.app.editor.pluginhost.RecoveryArchiveActivity
import com.evtedor.app.editor.widgets.UpgradeInfoDialog
import com.evtedor.app.facade.web.CommonWebActivity
import com.evtedor.app.list.backup.BackupListActivity
import com.evtedor.app.list.shortcut.view.ShortCutListAdapter
import com.evtedor.app.list.shortcut.view.ShortcutFragment
import com.evtedor.app.list.template.center.AllTemplatesActivity
import com.evtedor.app.widgets.skin.CommonSearchReplaceViewContainer
import com.evtedor.setting.account.bindphone.BindPhoneActivity
import com.evtedor.setting.lock.LockSettingActivity
import com.evtedor.setting.lock.PasswordSettingActivity
import app.analytics2.TraceReporter
import app.auth.TokenInvalidDialog
import app.dialog.StorageUpgradeDialog
import app.dismiss.ExportSelectMenu
import app.password.ModifyDocPwdStrategy
import app.password.ModifyLoginPwdStrategy
import com.evtedor.app.list.shortcut.startlist.view.StarListFragment
import com.evtedor.app.list.trash.view.TrashFragment
import app.widgets.CenterAlertDialog
import app.widgets.ConfirmNameDialog
import app.widgets.ListAlertDialog

/**
 * kind picks the branch in onClick, and target is the object passed to the public or internal
 * constructor that set that kind.
 */
class DispatchClickListener private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    constructor(target: StatusController) : this(0, target)
    constructor(target: View) : this(1, target)
    constructor(target: CommonTitleBar) : this(2, target)
    constructor(target: ExportSelectMenu) : this(3, target)
    constructor(target: PopupMenuManager) : this(4, target)
    /**
     * This constructor is internal, so unlike the others it can only be called from the same
     * module.
     */
    internal constructor(target: FontSettingPopup) : this(5, target)
    constructor(target: MindColorFragment) : this(6, target)
    constructor(target: BreadCrumb) : this(7, target)
    constructor(target: TutorialTitleBar) : this(8, target)
    constructor(target: EditorDocumentHostActivity) : this(9, target)
    constructor(target: NewEditorDocumentHostActivity) : this(10, target)
    constructor(target: RecoveryArchiveActivity) : this(11, target)
    constructor(target: UpgradeInfoDialog) : this(12, target)
    constructor(target: TokenInvalidDialog) : this(13, target)
    constructor(target: CommonWebActivity) : this(14, target)
    constructor(target: BackupListActivity) : this(15, target)
    constructor(target: ShortCutListAdapter) : this(16, target)
    constructor(target: ShortcutFragment) : this(17, target)
    constructor(target: AllTemplatesActivity) : this(18, target)
    constructor(target: TrashFragment) : this(19, target)
    constructor(target: CenterAlertDialog) : this(20, target)
    constructor(target: ListAlertDialog) : this(21, target)
    constructor(target: ConfirmNameDialog) : this(22, target)
    constructor(target: CommonSearchReplaceViewContainer) : this(23, target)
    constructor(target: BindPhoneActivity) : this(24, target)
    constructor(target: ModifyDocPwdStrategy) : this(25, target)
    constructor(target: ModifyLoginPwdStrategy) : this(26, target)
    constructor(target: StorageUpgradeDialog) : this(27, target)
    constructor(target: LockSettingActivity) : this(28, target)
    constructor(target: PasswordSettingActivity) : this(29, target)

    /**
     * The view may be null. Branches that pass it on with !! (kinds 4, 6, 10, 23 to 26 and 29)
     * throw a NullPointerException in that case, while the other branches forward null or ignore
     * the view.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> StatusController.onStatusClick(target as StatusController, view)
            // Hides the stored target view and frees its layout space, whichever view was actually
            // clicked.
            1 -> (target as View).visibility = View.GONE
            2 -> {
                val titleBar = target as CommonTitleBar
                // The host is finished only when the title bar's context is an Activity, and any
                // other context makes the click do nothing.
                if (titleBar.context is Activity) {
                    (titleBar.context as Activity).finish()
                }
            }
            3 -> (target as ExportSelectMenu).dismiss()
            4 -> PopupMenuManager.onPinShortcutClick(target as PopupMenuManager, view!!)
            5 -> (target as FontSettingPopup).dismiss()
            6 -> (target as MindColorFragment).showColorPicker(view!!)
            7 -> BreadCrumb.onRetractClick(target as BreadCrumb, view)
            8 -> TutorialTitleBar.onTutorialButtonClick(target as TutorialTitleBar, view)
            9 -> EditorDocumentHostActivity.onBackButtonClick(target as EditorDocumentHostActivity, view)
            10 -> NewEditorDocumentHostActivity.d2(target as NewEditorDocumentHostActivity, view!!)
            // Ignores the clicked view and asks the H5PageJumpService, looked up through the
            // activity, to open page 16.
            11 -> (target as RecoveryArchiveActivity).getService(H5PageJumpService::class.java).openH5Page(16)
            12 -> (target as UpgradeInfoDialog).dismiss()
            13 -> TokenInvalidDialog.reportConfirm(target as TokenInvalidDialog, view)
            14 -> CommonWebActivity.goBackOrFinish(target as CommonWebActivity, view)
            15 -> (target as BackupListActivity).onBackPressed()
            16 -> {
                // The adapter's clickListener may be null, in which case the click is dropped;
                // otherwise the same view is passed on to it.
                val listener = (target as ShortCutListAdapter).clickListener
                listener?.onClick(view)
            }
            // Each click builds and starts a new StarListFragment instance.
            17 -> (target as ShortcutFragment).start(StarListFragment())
            18 -> {
                (target as AllTemplatesActivity).finish()
                // finish only schedules the activity's teardown, so this exit report still runs
                // during the same click.
                TraceReporter.instance.report("cm_template_center_exit")
            }
            // activity is null while the fragment is detached, and the ?. call then drops the
            // click.
            19 -> (target as TrashFragment).activity?.onBackPressed()
            20 -> (target as CenterAlertDialog).onButtonClick(view)
            21 -> ListAlertDialog.onCancelClick(target as ListAlertDialog, view)
            22 -> ConfirmNameDialog.onConfirmClick(target as ConfirmNameDialog, view)
            23 -> (target as CommonSearchReplaceViewContainer).toggleReplaceContainer(view!!)
            24 -> (target as BindPhoneActivity).showPasswordVerify(view!!)
            25 -> (target as ModifyDocPwdStrategy).onForgotPasswordClick(view!!)
            26 -> (target as ModifyLoginPwdStrategy).onForgotPasswordClick(view!!)
            27 -> (target as StorageUpgradeDialog).dismiss()
            28 -> {
                val activity = target as LockSettingActivity
                // Opens PasswordSettingActivity through an explicit Intent that carries no extras.
                activity.startActivity(Intent(activity, PasswordSettingActivity::class.java))
            }
            else -> (target as PasswordSettingActivity).onForgetPasswordClicked(view!!)
        }
    }
}
