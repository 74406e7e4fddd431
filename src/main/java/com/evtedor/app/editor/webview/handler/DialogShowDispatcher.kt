/*
 * Dims the owner's window to 0.85 alpha when a dialog appears, or reports an analytics event for a
 * purchase dialog, with one listener class serving several screens. Each constructor stores its
 * argument in target and fixes a numeric kind for it. onShow switches on that kind and casts
 * target back to the matching type. When the owner is a fragment with no attached activity,
 * nothing is dimmed. Kinds 0 and 1 hand off to static helpers of the owner type instead of dimming
 * here.
 */
package com.evtedor.app.editor.webview.handler

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.analytics2.TraceReporter
import app.list.star.StarListFragment
import app.trash.TrashFragment
import com.evtedor.app.editor.widgets.TemplateEntryView
import com.evtedor.app.list.folderlist.FolderListFragment
import com.evtedor.app.list.search.SearchFragment
import com.evtedor.app.util.WindowAlphaUtil
import payback.dialog.BasePayDialog
import java.util.HashMap

/**
 * One show listener shared by several screens; [kind] tells which owner [target] holds
 * and what happens when the dialog is shown.
 */
class DialogShowDispatcher : DialogInterface.OnShowListener {

    /**
     * Set only by the constructors, as follows: 0 table menu, 1 template view, 2 folder list, 3
     * search, 4 starred list, 5 activity, 6 trash, 7 purchase dialog.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type must match kind, because onShow casts it without checking.
     */
    @JvmField
    val target: Any?

    constructor(activity: FragmentActivity?) {
        this.kind = 5
        this.target = activity
    }

    constructor(fragment: SearchFragment) {
        this.kind = 3
        this.target = fragment
    }

    constructor(handler: TableMenuHandler) {
        this.kind = 0
        this.target = handler
    }

    constructor(view: TemplateEntryView) {
        this.kind = 1
        this.target = view
    }

    constructor(fragment: FolderListFragment) {
        this.kind = 2
        this.target = fragment
    }

    constructor(fragment: StarListFragment) {
        this.kind = 4
        this.target = fragment
    }

    constructor(dialog: BasePayDialog) {
        this.kind = 7
        this.target = dialog
    }

    constructor(fragment: TrashFragment) {
        this.kind = 6
        this.target = fragment
    }

    override fun onShow(dialogInterface: DialogInterface?) {
        when (kind) {
            0 -> TableMenuHandler.dimWindowForMenu(target as TableMenuHandler, dialogInterface)
            1 -> TemplateEntryView.onImportMenuShow(target as TemplateEntryView, dialogInterface)
            2 -> (target as FolderListFragment).activity?.let { WindowAlphaUtil.setAlpha(it, 0.85f) }
            3 -> {
                val activity = (target as SearchFragment).activity
                if (activity != null) {
                    WindowAlphaUtil.setWindowAlpha(activity, 0.85f)
                }
            }
            4 -> {
                val activity = (target as StarListFragment).activity
                if (activity != null) {
                    WindowAlphaUtil.setWindowAlpha(activity, 0.85f)
                }
            }
            5 -> {
                // The activity constructor accepts null, so this cast is nullable and a null
                // activity simply skips dimming.
                val activity = target as FragmentActivity?
                if (activity != null) {
                    WindowAlphaUtil.setWindowAlpha(activity, 0.85f)
                }
            }
            6 -> {
                val activity = (target as TrashFragment).activity
                if (activity != null) {
                    WindowAlphaUtil.setWindowAlpha(activity, 0.85f)
                }
            }
            else -> {
                // Reached only for kind 7, since every other constructor value has its own branch;
                // the event carries the dialog's pay type and a fixed page name.
                val dialog = target as BasePayDialog
                val map = HashMap<String, Any>()
                map["type"] = dialog.getPayType()
                map["page"] = "purchase"
                TraceReporter.trackEvent("cm_popup_quitpurchase_show", map)
            }
        }
    }
}
