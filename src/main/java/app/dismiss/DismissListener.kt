/*
 * Gives many screens one DialogInterface.OnDismissListener type, choosing the dismiss behaviour
 * from an integer kind fixed at construction. The primary constructor is private, and each public
 * constructor pairs a target type with one kind. This keeps the casts in onDismiss consistent with
 * the stored target. Kinds run from 0 to 9, and kind 9 is the CenterAlertDialog constructor, which
 * falls to the else branch.
 */
package app.dismiss

import android.content.DialogInterface
import android.util.Log
import androidx.constraintlayout.motion.widget.ActionRunnable
import androidx.fragment.app.FragmentActivity
import app.widgets.CenterAlertDialog
import com.evtedor.app.contract.NewUserInvitedManager
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.editor.pluginhost.NewEditorDocumentHostActivity
import com.evtedor.app.editor.webview.handler.TableMenuHandler
import com.evtedor.app.editor.widgets.TemplateEntryView
import com.evtedor.app.list.shortcut.view.ShortcutFragment
import com.evtedor.app.share.docshare.ShareDocumentActivity
import com.evtedor.app.share.widget.ShareWidgetActivity
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.util.WindowAlphaUtil

// One dismiss listener shared by several screens; kind selects how the target is handled.
class DismissListener private constructor(
    val kind: Int,
    val target: Any?
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        // Each branch casts target to the type its constructor accepted, so building a kind with
        // another target type would throw ClassCastException here.
        when (kind) {
            0 -> ExportSelectMenu.onDialogDismissed(target as ExportSelectMenu, di)
            1 -> {
                val activity = target as NewEditorDocumentHostActivity
                // When no NewUserInvitedManager service is found, the branch ends without doing
                // anything. Otherwise the ActionRunnable is posted with a 500 ms delay.
                val service = activity.getService(NewUserInvitedManager::class.java)
                if (service != null) {
                    ThreadUtils.postDelayed(
                        ActionRunnable(activity, service),
                        500L
                    )
                    return
                }
            }
            2 -> TableMenuHandler.restoreWindowAlpha(target as TableMenuHandler, di)
            3 -> {
                (target as BaseWebView).evaluateScript("note")
            }
            4 -> TemplateEntryView.onDismissRestoreAlpha(target as TemplateEntryView, di)
            5 -> {
                val fragment = target as ShortcutFragment
                val activity = fragment.activity
                if (activity != null) {
                    WindowAlphaUtil.setWindowAlpha(activity, 1.0f)
                }
            }
            6 -> {
                // Only this kind accepts a nullable target, so a null activity just skips
                // restoring the window alpha.
                val activity = target as FragmentActivity?
                if (activity != null) {
                    WindowAlphaUtil.setWindowAlpha(activity, 1.0f)
                }
            }
            7 -> {
                val activity = target as ShareDocumentActivity
                // An already destroyed activity is not finished a second time. Kind 8 finishes its
                // activity without this check.
                if (!activity.isDestroyed) {
                    Log.i("ShareDocumentActivity", "setOnDismissListener onDismiss")
                    activity.finish()
                }
            }
            8 -> {
                val activity = target as ShareWidgetActivity
                activity.finish()
            }
            else -> (target as CenterAlertDialog).onDialogDismiss(di)
        }
    }

    /**
     * Kind 6 is the only constructor taking a nullable target.
     */
    constructor(target: FragmentActivity?) : this(6, target)

    constructor(target: BaseWebView) : this(3, target)

    constructor(target: NewEditorDocumentHostActivity) : this(1, target)

    constructor(target: TableMenuHandler) : this(2, target)

    constructor(target: TemplateEntryView) : this(4, target)

    constructor(target: ShortcutFragment) : this(5, target)

    constructor(target: ShareDocumentActivity) : this(7, target)

    constructor(target: ShareWidgetActivity) : this(8, target)

    constructor(target: ExportSelectMenu) : this(0, target)

    constructor(target: CenterAlertDialog) : this(9, target)
}
