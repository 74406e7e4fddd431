/*
 * Serves as one View.OnClickListener for many screens. Each public or internal constructor fixes
 * an integer kind, a target and an argument. onClick switches on kind, casts target and argument
 * back to the types that overload took, and forwards the click. The primary constructor is
 * private, so a kind can only be paired with the types its overload guarantees, and the overloads
 * cover kinds 0 through 19 with no gaps. Adding a case needs both a new overload and a matching
 * branch, because a mismatched pairing fails at the casts with ClassCastException.
 */
package com.evtedor.android.debug

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.heatmap.HeatMapAdapter
import app.heatmap.HeatMapAdapter.HeatPointViewHolder
import app.search.SearchHistoryAdapter
import app.settings.ui.AppRecommendAdapter
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.editor.adapter.HistoryListModel
import com.evtedor.app.editor.bean.HistoryVersionBean
import com.evtedor.app.editor.plugin.menu.PopupMenuManager
import com.evtedor.app.editor.plugin.mindnote.MindColorAdapter
import com.evtedor.app.editor.plugin.mindnote.MindColorScheme
import com.evtedor.app.editor.plugin.mindnote.MindNotePlugin
import com.evtedor.app.editor.plugin.mindnote.MindStructAdapter
import com.evtedor.app.editor.plugin.mindnote.MindStructItem
import com.evtedor.app.editor.widgets.GuideDialog
import com.evtedor.app.editor.widgets.GuideDialog.GuideDialogBuilder
import com.evtedor.app.list.foldercover.FolderCoverListAdapter
import com.evtedor.app.list.foldercover.FolderCoverListAdapter.CoverViewHolder
import com.evtedor.app.list.foldercover.beans.ImageBean
import com.evtedor.app.list.util.isValidPosition
import com.evtedor.app.list.shortcut.view.StarHeaderListAdapter
import com.evtedor.app.list.shortcut.view.StarHeaderListAdapter.ItemViewHolder
import com.evtedor.app.list.template.TemplatesAdapter
import com.evtedor.app.list.template.create.BrimeNoAdapter
import com.evtedor.app.list.template.create.HorizontalScrollableRecommendTemplateViewHolder
import com.evtedor.app.main.widgets.TopBar
import com.evtedor.app.share.docshare.CopyPopupWindow
import com.evtedor.app.share.docshare.ShareDocumentActivity
import com.evtedor.setting.account.model.AppRecommendationConfigDesc.AppRecommendationItem
import com.evtedor.setting.account.model.GetAdvertisementResponse
import com.evtedor.setting.profile.ProfileFragment
import generalsetting.GeneralSettingFragment
import java.util.concurrent.atomic.AtomicBoolean

class DispatchingClickListener : View.OnClickListener {
    /**
     * This dispatch tag is set only by the matching overload, and it selects both the branch and
     * how target and argument are cast.
     */
    @JvmField val kind: Int
    /**
     * Both are stored as Any, and their real types depend on kind. For kinds 8, 10 and 19 the
     * holder or dialog is the target, while the adapter or fragment is the argument.
     */
    @JvmField val target: Any
    @JvmField val argument: Any

    private constructor(kind: Int, target: Any, argument: Any) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as EnginnerModelSettingHelper).showSwitchEnvView(argument as Activity)
            // Function1<*, *> is cast to Function1<Any?, Any?> unchecked. Kind 1 passes the whole
            // HistoryVersionBean, while kind 2 passes only the entry's version field.
            1 -> (target as Function1<Any?, Any?>).invoke(argument as HistoryVersionBean)
            2 -> (target as Function1<Any?, Any?>).invoke(
                (argument as HistoryListModel.VersionEntry).version
            )
            // The same AtomicBoolean object given at construction is handed on, so the manager
            // sees the flag's state at click time.
            3 -> PopupMenuManager.onMaskClick(
                target as PopupMenuManager,
                argument as AtomicBoolean,
                view
            )
            // Like kinds 3, 5, 6, 7, 11, 13, 15 and 18, this calls a handler through its class
            // name, passing target and argument, with the clicked view as the last argument.
            4 -> MindColorAdapter.onItemClick(
                target as MindColorScheme,
                argument as MindColorAdapter,
                view
            )
            5 -> MindNotePlugin.onStyleButtonClick(target as MindNotePlugin, argument as View, view)
            6 -> MindStructAdapter.onItemClick(
                target as MindStructItem,
                argument as MindStructAdapter,
                view
            )
            7 -> GuideDialog.dismissDialog(
                target as GuideDialog,
                argument as GuideDialogBuilder,
                view
            )
            8 -> {
                val viewHolder = target as CoverViewHolder
                val adapter = argument as FolderCoverListAdapter
                // The position is read from the holder when the click happens rather than stored
                // at construction, and isValidPosition guards it before mDataList is indexed.
                val position = viewHolder.adapterPosition
                // Only ImageBean items reach onImageItemClick. Other item types, or a null
                // mListener, make the click a no-op.
                if (isValidPosition(position) && adapter.mDataList
                        .get(position) is ImageBean
                ) {
                    val listener = adapter.mListener
                    listener?.onImageItemClick(
                        position,
                        adapter.mDataList[position] as ImageBean
                    )
                }
            }
            // The keyword fixed at construction is passed on, and a null onItemClickListener makes
            // this a no-op.
            9 -> (target as SearchHistoryAdapter).onItemClickListener?.invoke(argument as String)
            10 -> {
                val viewHolder = target as ItemViewHolder
                val adapter = argument as StarHeaderListAdapter
                val position = viewHolder.adapterPosition
                // Unlike kind 8, any valid position is forwarded whatever the item type, and an
                // invalid one is logged rather than silently ignored.
                if (isValidPosition(position)) {
                    val listener = adapter.itemClickListener
                    listener?.onItemClick(
                        position,
                        adapter.dataList[position]
                    )
                } else {
                    Log.e("StarHeaderListAdapter", "itemView clicked but position is invalid", null)
                }
            }
            11 -> TemplatesAdapter.onItemClick(
                target as TemplatesAdapter,
                argument as TemplateItemEntity,
                view
            )
            // The !! throws NullPointerException if the holder has no templateCategoryItemEntity
            // at click time. The two strings are passed as fixed arguments.
            12 -> (target as BrimeNoAdapter.OnClickListener).onJumpTemplateCenter(
                "recommend",
                (argument as HorizontalScrollableRecommendTemplateViewHolder).templateCategoryItemEntity!!.templateCategoryId,
                "new_more"
            )
            13 -> TopBar.handleLeftClick(
                target as TopBar,
                argument as Activity,
                view
            )
            14 -> {
                val shareDocumentActivity = target as ShareDocumentActivity
                val dialog = argument as AlertDialog
                // Dismisses the dialog first, then finishes the activity.
                dialog.dismiss()
                shareDocumentActivity.finish()
            }
            15 -> ShareDocumentActivity.onCopyPopupClick(
                target as ShareDocumentActivity,
                argument as CopyPopupWindow,
                view
            )
            16 -> (target as AppRecommendAdapter).onAppItemClick(argument as AppRecommendationItem, view)
            // Only the HeatPointViewHolder is used here; the HeatMapAdapter stored as target is
            // not read.
            17 -> (argument as HeatPointViewHolder).handleItemClick(view)
            18 -> ProfileFragment.onAdBannerClick(
                target as ProfileFragment,
                argument as GetAdvertisementResponse,
                view
            )
            else -> (argument as GeneralSettingFragment).onLogoutDialogConfirm(target as AlertDialog, view)
        }
    }

    constructor(adapter: AppRecommendAdapter, item: AppRecommendationItem) : this(16, adapter, item)

    /**
     * Kind 19 is the only kind handled by onClick's else branch, with the dialog as target and the
     * fragment as argument.
     */
    constructor(adapter: AlertDialog, fragment: GeneralSettingFragment) : this(
        19,
        adapter,
        fragment
    )

    /**
     * This overload is internal, so only code in this module can build kind 9 listeners.
     */
    internal constructor(adapter: SearchHistoryAdapter, keyword: String) : this(
        9,
        adapter,
        keyword
    )

    constructor(
        listener: Function1<*, *>,
        bean: HistoryListModel.VersionEntry
    ) : this(2, listener, bean)

    constructor(
        listener: Function1<*, *>,
        versionBean: HistoryVersionBean
    ) : this(1, listener, versionBean)

    constructor(
        helper: EnginnerModelSettingHelper,
        activity: Activity
    ) : this(0, helper, activity)

    constructor(
        manager: PopupMenuManager,
        latestFlag: AtomicBoolean
    ) : this(3, manager, latestFlag)

    constructor(scheme: MindColorScheme, adapter: MindColorAdapter) : this(
        4,
        scheme,
        adapter
    )

    constructor(item: MindStructItem, adapter: MindStructAdapter) : this(
        6,
        item,
        adapter
    )

    constructor(plugin: MindNotePlugin, contentView: View) : this(5, plugin, contentView)

    constructor(dialog: GuideDialog, builder: GuideDialogBuilder) : this(
        7,
        dialog,
        builder
    )

    constructor(holder: ItemViewHolder, adapter: StarHeaderListAdapter) : this(
        10,
        holder,
        adapter
    )

    constructor(adapter: TemplatesAdapter, itemEntity: TemplateItemEntity) : this(
        11,
        adapter,
        itemEntity
    )

    constructor(topBar: TopBar, activity: Activity) : this(13, topBar, activity)

    constructor(shareDocumentActivity: ShareDocumentActivity, dialog: AlertDialog) : this(
        14,
        shareDocumentActivity,
        dialog
    )

    constructor(
        shareDocumentActivity: ShareDocumentActivity,
        popupWindow: CopyPopupWindow
    ) : this(15, shareDocumentActivity, popupWindow)

    constructor(
        profileFragment: ProfileFragment,
        adBannerResponse: GetAdvertisementResponse
    ) : this(18, profileFragment, adBannerResponse)

    constructor(adapter: HeatMapAdapter, holder: HeatPointViewHolder) : this(
        17,
        adapter,
        holder
    )

    constructor(holder: CoverViewHolder, adapter: FolderCoverListAdapter) : this(
        8,
        holder,
        adapter
    )

    /**
     * Kind 12 keeps the holder rather than its category id, so the id is read from the holder when
     * the click happens.
     */
    constructor(
        listener: BrimeNoAdapter.OnClickListener,
        holder: HorizontalScrollableRecommendTemplateViewHolder
    ) : this(12, listener, holder)
}
