/*
 * Sends changes from androidx.lifecycle sources to many unrelated screens and services through one
 * Observer class. Each public constructor takes one target class and pairs it with a fixed type
 * code. onChanged switches on that code, casts target and value, and calls the matching handler.
 * The primary constructor is private, so callers can only create the target/type pairs that the
 * switch expects. Each branch casts the value with as, so the source must emit that branch's type;
 * any other type, or null where the cast type is non-null, makes onChanged throw.
 */
package app.editor.bottombar

import android.view.View
import android.widget.Space
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.backup.NetworkContractServiceImpl
import app.backup.BackupTaskRunnable
import app.callback.TreeViewHelper
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaServiceImpl
import app.editor.fontstyle.FontColorFragment
import app.editor.fontstyle.FontSizeStyleFragment
import editor.highlight.FontHighlightFragment
import app.editor.imagestyle.ImageStyleFragment
import app.gecko.GeckoResourceManager
import template.upload.UploadTemplatePlugin
import app.template2.PersonalTemplatesFragment
import app.trash.TrashFragment
import app.update.AppUpdateServiceImpl
import com.evtedor.app.contract.ConnectionService.NetworkState
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import com.evtedor.app.editor.bean.HistoryVersionBean
import com.evtedor.app.editor.plugin.toolbar.multiselect.MultiSelectFragment
import com.evtedor.app.editor.ui.history.HistoryVersionActivity
import com.evtedor.app.facade.AppFacade
import com.evtedor.app.facade.empty.EmptyStateSource
import com.evtedor.app.facade.web.CommonWebActivity
import com.evtedor.app.list.backup.BackupListActivity
import com.evtedor.app.list.more.MultiSelectMenu
import com.evtedor.app.list.shortcut.view.ShortcutFragment
import com.evtedor.app.main.widgets.TopBar
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.widgets.skin.PressImageView
import com.evtedor.common_app_lib.serviceimpl.document.DataBaseSizeControlServiceImpl
import com.evtedor.setting.account.bindphone.BindPhoneActivity
import com.evtedor.setting.account.forgotpsw.ForgetPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.profile.ProfileFragment

/**
 * 根据 type 把数据变化分发给构造时传入的目标
 */
class DispatchObserver<T> private constructor(@JvmField val target: Any, @JvmField val type: Int) : Observer<T>{

    /**
     * Each secondary constructor fixes the type from the target's class. Overloads are chosen at
     * compile time by the static type of the argument, not the runtime class of the object.
     */
    constructor(target: TreeViewHelper) : this(target, TYPE_ORIENTATION_CHANGE)

    constructor(target: View) : this(target, TYPE_OPEN_FLAG)

    /**
     * Space is a View, so a reference typed as Space picks this TYPE_INT overload. The same object
     * passed through a View-typed reference picks TYPE_OPEN_FLAG and gets the lock-icon branch
     * instead of the height branch.
     */
    constructor(target: Space) : this(target, TYPE_INT)

    constructor(target: MultiSelectFragment) : this(target, TYPE_MULTI_INFO_CHANGED)

    constructor(target: EditorDocumentHostActivity) : this(target, TYPE_OPEN_FLAG_CHANGED)

    constructor(target: HistoryVersionActivity) : this(target, TYPE_VERSION_HISTORY)

    constructor(target: AppFacade) : this(target, TYPE_FRONT_BACK)

    constructor(target: CommonWebActivity) : this(target, TYPE_NETWORK_STATE_CHANGED)

    constructor(target: BackupListActivity) : this(target, TYPE_BACKUP_LOAD_COMPLETE)

    constructor(target: MultiSelectMenu) : this(target, TYPE_SELECT_LIST)

    constructor(target: ShortcutFragment) : this(target, TYPE_SHORTCUT_COMPLETE)

    constructor(target: TopBar) : this(target, TYPE_NETWORK_CHANGED)

    constructor(target: DataBaseSizeControlServiceImpl) : this(target, TYPE_SWITCH_CHANGE)

    constructor(target: BindPhoneActivity) : this(target, TYPE_BIND_NETWORK)

    constructor(target: ForgetPasswordActivity) : this(target, TYPE_FORGET_NETWORK)

    constructor(target: ModifyPasswordActivity) : this(target, TYPE_CHANGE_NETWORK)

    constructor(target: ProfileFragment) : this(target, TYPE_MEMBER_CHANGED)

    constructor(target: AppUpdateServiceImpl) : this(target, TYPE_ACTIVE_CHECK_UPDATE)

    constructor(target: FixedBottombarFragment) : this(target, TYPE_SHOW_MASK)

    constructor(target: ImageStyleFragment) : this(target, TYPE_STYLE_OPTION_CHANGED)

    constructor(target: DocMetaServiceImpl) : this(target, TYPE_NETWORK_CHANGE)

    constructor(target: NetworkContractServiceImpl) : this(target, TYPE_READY_UPDATE)

    constructor(target: PersonalTemplatesFragment) : this(target, TYPE_SORT)

    constructor(target: UploadTemplatePlugin) : this(target, TYPE_STATUS_SWITCH)

    constructor(target: FontColorFragment) : this(target, TYPE_SELECT_VIEW)

    constructor(target: FontSizeStyleFragment) : this(target, TYPE_TITLE_RANGE_SELECT)

    constructor(target: FontHighlightFragment) : this(target, TYPE_BACK_COLOR_SELECT)

    constructor(target: GeckoResourceManager) : this(target, TYPE_VISIBILITY_CHANGE)

    constructor(target: TrashFragment) : this(target, TYPE_LOAD_COMPLETE)

    override fun onChanged(value: T) {
        when (type) {
            // The target View must contain edit_lock_icon. The icon is selected exactly when the
            // document info is not active: isActive() false gives isSelected true.
            TYPE_OPEN_FLAG -> {
                (target as View).findViewById<PressImageView>(com.evtedor.app.editor.R.id.edit_lock_icon)
                    .isSelected = !(value as EditorViewModel.DocumentInfo).isActive()
            }
            TYPE_SHOW_MASK -> FixedBottombarFragment.showMaskGuide(target as FixedBottombarFragment, value as Boolean)
            TYPE_STYLE_OPTION_CHANGED -> ImageStyleFragment.onStyleOptionChanged(target as ImageStyleFragment, value as EditorViewModel.StyleOption)
            TYPE_STATUS_SWITCH -> UploadTemplatePlugin.toggleTemplateFragment(target as UploadTemplatePlugin, value as Boolean)
            // Here and in the two other toolbar-map branches the cast type is nullable, so a null
            // map reaches the handler instead of throwing.
            TYPE_SELECT_VIEW -> (target as FontColorFragment).updateColorSelection(value as Map<String, ToolbarViewModel.ToolbarItem>?)
            TYPE_TITLE_RANGE_SELECT -> FontSizeStyleFragment.refreshHeadingSelection(
                target as FontSizeStyleFragment, value as Map<String, ToolbarViewModel.ToolbarItem>?
            )
            TYPE_BACK_COLOR_SELECT -> (target as FontHighlightFragment).onHighlightsChanged(value as Map<String, ToolbarViewModel.ToolbarItem>?)
            // Only the document's active flag is passed on, not the whole DocumentInfo.
            TYPE_MULTI_INFO_CHANGED -> (target as MultiSelectFragment).updateEditorState((value as EditorViewModel.DocumentInfo).isActive())
            TYPE_OPEN_FLAG_CHANGED -> EditorDocumentHostActivity.handleSidebarToggle(
                target as EditorDocumentHostActivity, value as Boolean
            )
            // This cast checks only that the value is a List; because of generic type erasure, the
            // element type HistoryVersionBean is not checked at this point.
            TYPE_VERSION_HISTORY -> (target as HistoryVersionActivity).updateList(value as List<HistoryVersionBean>)
            TYPE_FRONT_BACK -> AppFacade.onAppVisibilityChanged(target as AppFacade, value as Boolean)
            TYPE_NETWORK_STATE_CHANGED -> CommonWebActivity.onNetworkStateChanged(target as CommonWebActivity, value as NetworkState)
            TYPE_ORIENTATION_CHANGE -> (target as TreeViewHelper).onOrientationChanged(value as Int)
            // Pull-to-refresh is enabled only when the loaded state has items: count 0 disables
            // it, count 3 enables it.
            TYPE_BACKUP_LOAD_COMPLETE -> (target as BackupListActivity).findViewById<SwipeRefreshLayout>(
                com.evtedor.app.list.R.id.mSwipeRefreshLayout
            ).isEnabled = (value as EmptyStateSource.State).count != 0
            TYPE_SELECT_LIST -> MultiSelectMenu.onItemsChanged(target as MultiSelectMenu, value as List<*>)
            // Same rule as the backup list, but the layout is reached through requireView(), which
            // throws IllegalStateException if the fragment has no view when the change arrives.
            TYPE_SHORTCUT_COMPLETE -> (target as ShortcutFragment).requireView().findViewById<SwipeRefreshLayout>(
                com.evtedor.app.list.R.id.mSwipeRefreshLayout
            ).isEnabled = (value as EmptyStateSource.State).count != 0
            TYPE_SORT -> PersonalTemplatesFragment.onSortChanged(target as PersonalTemplatesFragment, value as String)
            TYPE_LOAD_COMPLETE -> TrashFragment.onEmptyStateChanged(target as TrashFragment, value as EmptyStateSource.State)
            TYPE_INT -> {
                // Sets the Space's height in pixels from the Int value. The params are read,
                // changed and assigned back because assigning layoutParams requests a new layout,
                // while changing the fields alone does not.
                val layoutParams = (target as Space).layoutParams
                layoutParams.height = value as Int
                target.layoutParams = layoutParams
            }
            TYPE_NETWORK_CHANGED -> TopBar.updateNetworkState(target as TopBar, value as NetworkState)
            TYPE_NETWORK_CHANGE -> DocMetaServiceImpl.onNetworkStateChanged(target as DocMetaServiceImpl, value as NetworkState)
            TYPE_SWITCH_CHANGE -> (target as DataBaseSizeControlServiceImpl).onAppVisibilityChanged(value as Boolean)
            // Only a false value posts a BackupTaskRunnable for the target through ThreadUtils;
            // true does nothing.
            TYPE_READY_UPDATE -> {
                val bool = value as Boolean
                if (!bool) {
                    ThreadUtils.post(BackupTaskRunnable(target as NetworkContractServiceImpl, 1))
                }
            }
            TYPE_VISIBILITY_CHANGE -> (target as GeckoResourceManager).onVisibilityChanged(value as Boolean)
            TYPE_ACTIVE_CHECK_UPDATE -> AppUpdateServiceImpl.resetFirstCheck(target as AppUpdateServiceImpl, value as Boolean)
            // The six NetworkState branches differ only in the target class. Each has its own
            // code, so the target cast always matches the constructor that set it.
            TYPE_BIND_NETWORK -> {
                (target as BindPhoneActivity).onNetworkStateChanged(value as NetworkState)
            }
            TYPE_FORGET_NETWORK -> {
                (target as ForgetPasswordActivity).onNetworkStateChanged(value as NetworkState)
            }
            TYPE_CHANGE_NETWORK -> {
                ModifyPasswordActivity.onNetworkStateChanged(target as ModifyPasswordActivity, value as NetworkState)
            }
            else -> ProfileFragment.updateQuitPayBubble(target as ProfileFragment, value as Boolean)
        }
    }

    /**
     * Codes 0 to 28, one for each of the 29 public constructors. They are private, so a code can
     * only be obtained through its matching constructor.
     */
    companion object {
        private const val TYPE_OPEN_FLAG = 0
        private const val TYPE_SHOW_MASK = 1
        private const val TYPE_STYLE_OPTION_CHANGED = 2
        private const val TYPE_STATUS_SWITCH = 3
        private const val TYPE_SELECT_VIEW = 4
        private const val TYPE_TITLE_RANGE_SELECT = 5
        private const val TYPE_BACK_COLOR_SELECT = 6
        private const val TYPE_MULTI_INFO_CHANGED = 7
        private const val TYPE_OPEN_FLAG_CHANGED = 8
        private const val TYPE_VERSION_HISTORY = 9
        private const val TYPE_FRONT_BACK = 10
        private const val TYPE_NETWORK_STATE_CHANGED = 11
        private const val TYPE_ORIENTATION_CHANGE = 12
        private const val TYPE_BACKUP_LOAD_COMPLETE = 13
        private const val TYPE_SELECT_LIST = 14
        private const val TYPE_SHORTCUT_COMPLETE = 15
        private const val TYPE_SORT = 16
        private const val TYPE_LOAD_COMPLETE = 17
        private const val TYPE_INT = 18
        private const val TYPE_NETWORK_CHANGED = 19
        private const val TYPE_NETWORK_CHANGE = 20
        private const val TYPE_SWITCH_CHANGE = 21
        private const val TYPE_READY_UPDATE = 22
        private const val TYPE_VISIBILITY_CHANGE = 23
        private const val TYPE_ACTIVE_CHECK_UPDATE = 24
        private const val TYPE_BIND_NETWORK = 25
        private const val TYPE_FORGET_NETWORK = 26
        private const val TYPE_CHANGE_NETWORK = 27
        /**
         * Only ProfileFragment's constructor uses this code, and onChanged has no branch naming
         * it. It reaches updateQuitPayBubble through the else branch, as would any unmatched code.
         */
        private const val TYPE_MEMBER_CHANGED = 28
    }
}
