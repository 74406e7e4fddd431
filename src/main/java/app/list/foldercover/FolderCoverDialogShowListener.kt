/*
 * Reacts to a bottom-sheet dialog being shown for one of five screens, and the constructor fixes
 * which screen. Each constructor stores a target, an owner and a Kind tag, and onShow casts both
 * back according to that tag. Four of the kinds pass the target, the owner and the shown dialog to
 * a static setup method of the target's class. The folder cover kind does its own setup: it finds
 * the sheet container, passes STATE_EXPANDED to the behavior's M in landscape, and hands a
 * FolderCoverSheetCallback to A so that later sheet states reach the fragment.
 */
package app.list.foldercover

import android.content.DialogInterface
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.brimeno.BrimeNoFragment
import app.brimeno.CreateBottomFragment
import dialog.BottomSheetDialogWrapper
import com.evtedor.app.list.folderlist.FolderListFragment
import template.operation.TemplateOperationFragment

/**
 * Describe:
 *  底部弹窗显示监听器
 *
 */
internal class FolderCoverDialogShowListener : DialogInterface.OnShowListener {
    /**
     * Selects the casts in onShow. BOTTOM_CREATE_FRAGMENT has no branch of its own and is served
     * by the else branch, so any kind added without a branch would also be cast to
     * BrimeNoFragment.
     */
    private enum class Kind {
        FOLDER_COVER_FRAGMENT, FOLDER_LIST_FRAGMENT, TEMPLATE_OPERATION_MORE, CREATE_BOTTOM_FRAGMENT, BOTTOM_CREATE_FRAGMENT
    }
    private val target: Any
    private val kind: Kind
    /**
     * What owner holds depends on kind: a FolderCoverFragment, a bottom bar View, a
     * BottomSheetDialogWrapper or a BottomSheetDialog.
     */
    private val owner : Any

    constructor(target: BottomSheetDialog, owner: FolderCoverFragment) {
        kind=Kind.FOLDER_COVER_FRAGMENT
        this.target = target
        this.owner = owner
    }

    constructor(target: FolderListFragment, owner: View) {
        kind=Kind.FOLDER_LIST_FRAGMENT
        this.target = target
        this.owner = owner
    }

    constructor(target: TemplateOperationFragment, owner: BottomSheetDialogWrapper) {
        kind=Kind.TEMPLATE_OPERATION_MORE
        this.target = target
        this.owner = owner
    }

    constructor(target: CreateBottomFragment, owner: BottomSheetDialog) {
        kind=Kind.CREATE_BOTTOM_FRAGMENT
        this.target = target
        this.owner = owner
    }

    constructor(target: BrimeNoFragment, owner: BottomSheetDialog){
        kind=Kind.BOTTOM_CREATE_FRAGMENT
        this.target = target
        this.owner = owner
    }

    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            Kind.FOLDER_COVER_FRAGMENT -> {
                val bottomSheetDialog = target as BottomSheetDialog
                val folderCoverFragment = owner as FolderCoverFragment
                // The container is looked up by the Material library's design_bottom_sheet id
                // inside the dialog that was stored as the target, not inside the dialog passed to
                // onShow.
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(
                        R.id.design_bottom_sheet
                    )
                // When the container is missing, this branch only logs, and no
                // FolderCoverSheetCallback is attached for this show.
                if (bottomSheet == null) {
                    Log.e(TAG, "setBottomSheetCallback: illegal state， bottomSheet is null")
                } else {
                    val behavior: BottomSheetBehavior<*> =
                        BottomSheetBehavior.from(bottomSheet)
                    // 横屏时拉到最高
                    if (folderCoverFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // The orientation is read from the fragment's resources at the moment of
                        // showing. In portrait the behavior is left as it is.
                        behavior.M(BottomSheetBehavior.STATE_EXPANDED)
                    }
                    // A new callback is created on each show; it reports and dismisses the
                    // fragment when the sheet is hidden.
                    behavior.A(FolderCoverSheetCallback(folderCoverFragment))
                }
            }

            Kind.FOLDER_LIST_FRAGMENT -> {
                val fragment: FolderListFragment = target as FolderListFragment
                val bottomBar : View = owner as View
                // The bottom bar view and the shown dialog are passed along unchanged.
                FolderListFragment.onMultiSelectDismiss(fragment, bottomBar, dialog)
            }

            Kind.TEMPLATE_OPERATION_MORE -> {
                val fragment: TemplateOperationFragment = target as TemplateOperationFragment
                val dialogWrapper: BottomSheetDialogWrapper = owner as BottomSheetDialogWrapper
                TemplateOperationFragment.setupBottomSheet(fragment, dialogWrapper, dialog)
            }

            Kind.CREATE_BOTTOM_FRAGMENT -> {
                val fragment = target as CreateBottomFragment
                val bottomSheetDialog = owner as BottomSheetDialog

                CreateBottomFragment.setupBottomSheetCallback(fragment, bottomSheetDialog, dialog)
            }

            else -> {
                val fragment: BrimeNoFragment = target as BrimeNoFragment
                val bottomSheetDialog: BottomSheetDialog = owner as BottomSheetDialog
                BrimeNoFragment.setupBottomSheet(fragment, bottomSheetDialog, dialog)
            }
        }
    }

    companion object{
        private const val TAG = "FolderCoverFragment"
    }
}
