/*
 * Builds a bottom-sheet dialog of actions for one list item and sizes it to its content. The
 * Builder collects the item, an opKey and callbacks. build() constructs the dialog, whose init
 * does three things: it registers every possible entry in itemConfigs by id, picks an ordered id
 * list from opMap by opKey or by item type, and inflates the chosen entries into a top row and a
 * bottom list. build() then creates a MoreMenuController for the finished menu, and the title long
 * press later reaches that controller through moreListener. onCreate measures the content to size
 * the window, and onStart expands the sheet to that measured height.
 */
package com.evtedor.app.list.more

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.list3.WebViewListItemBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.beans.ImportBean
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.FastClickChecker
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ViewUtils
import app.list.binding.ListBottomMenuDialogBinding
import debug.DebugChecker
import dialog.BottomSheetDialogWrapper
import screen.ScreenUtils

/**
 * Entries are chosen and inflated once in init from the Builder's item and opKey, so later changes
 * to the Builder do not rebuild the views.
 */
public class MoreMenu internal constructor(private val builder : Builder, theme: Int = R.style.ListBottomSheetDialog) :
    BottomSheetDialogWrapper(builder.activity as Context, theme) {

    public companion object {
        public const val DEFAULT_FLAG : Int = 0

        /**
         * Gives code outside the instance read access to the listener, whose setter is private;
         * the result is null until setMoreListener has been called.
         */
        internal fun getMoreListener(menu : MoreMenu) : MoreListener? = menu.moreListener
    }

    /**
     * One menu entry: a title resource, an icon resource and the callback tied to it. The same
     * instance can land in the top row or the bottom list, depending on the split done in init.
     */
    internal class ItemConfig(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int, val action: () -> Unit) {

    }

    /**
     * Marker for the opKey passed to Builder.setOpKey; it is kept at runtime.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    public annotation class TargetItem

    /**
     * Marker used on the element type when the array under key 8 is cast for reuse under key 14.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    private annotation class OpKey


    public interface MoreListener {
    }

    public fun interface ActionCallback {
        public fun call()
    }

    /**
     * Every entry the menu can offer, keyed by a numeric id. Ids 12 and 13 exist only when the
     * device checks in init pass, so lists that name them can come out shorter.
     */
    private val itemConfigs = HashMap<Int, ItemConfig>()


    /**
     * Maps an opKey to the ordered ids of the entries to show; the order inside each array decides
     * the on-screen order.
     */
    private val opMap : MutableMap<Int, Array<Int>> = LinkedHashMap()


    /**
     * Read from a lateinit property, so setItemBean must run before the Builder creates the menu,
     * or construction throws.
     */
    internal val itemBean : BaseListItemBean = builder.mItemBean

    internal var moreListener : MoreListener? = null
        private set

    /**
     * Stays -2 until onCreate measures the container; onCreate and onStart then use the measured
     * value for the window height and the peek height.
     */
    private var contentHeight = -2

    /**
     * Inflated lazily on first access, which is the setContentView call in init.
     */
    private val binding by lazy { ListBottomMenuDialogBinding.inflate(layoutInflater) }

    init {
        // 重命名
        itemConfigs[1] =
            ItemConfig(R.string.MubuNative_List_Rename, R.drawable.list_ic_more_menu_rename, RenameAction(this))
        // 移动到
        itemConfigs[2] =
            ItemConfig(R.string.MubuNative_List_Move, R.drawable.list_ic_more_menu_move_to, MoreMenuMoveAction(this))
        // 复制
        itemConfigs[3] =
            ItemConfig(R.string.MubuNative_List_Duplicate, R.drawable.list_ic_more_menu_copy, MoreMenuCopyAction(this))
        // 更换封面
        itemConfigs[4] =
            ItemConfig(R.string.MubuNative_List_ChangeCover, R.drawable.list_ic_more_menu_cover, MoreMenuCoverAction(this))
        // 分享
        itemConfigs[5] =
            ItemConfig(R.string.MubuNative_List_Share, R.drawable.list_ic_more_menu_share, MoreMenuShareAction(this))
        // 加密
        val encryptTitle = if (itemBean.encryptedBoolean) {
            R.string.MubuNative_List_CancelEncryption
        } else {
            R.string.MubuNative_List_Encrypt
        }
        // The title is chosen above from encryptedBoolean, while the lock icon is the same in both
        // states.
        itemConfigs[6] =
            ItemConfig(encryptTitle, R.drawable.list_ic_more_menu_lock, MoreMenuEncryptAction(this))
        // 快捷访问
        val quickAccessTitle = R.string.MubuNative_List_QuickAccess
        // Quick access keeps one title and shows the current starred state only through the icon.
        val quickAccessIcon = if (itemBean.staredBoolean) {
            R.drawable.list_ic_more_menu_cancel_quick_access
        } else {
            R.drawable.list_ic_more_menu_add_quick_access
        }
        itemConfigs[7] =
            ItemConfig(quickAccessTitle, quickAccessIcon, MoreMenuStarAction(this))
        // 删除
        itemConfigs[8] =
            ItemConfig(R.string.MubuNative_List_Delete, R.drawable.list_ic_more_menu_delete, MoreMenuDeleteAction(this))

        // 恢复
        itemConfigs[9] =
            ItemConfig(R.string.MubuNative_List_Restore, R.drawable.list_ic_more_menu_restore, MoreMenuRestoreAction(this))
        // 彻底删除
        itemConfigs[10] = ItemConfig(R.string.MubuNative_List_CompletelyDelete, R.drawable.list_ic_more_menu_delete,
                                     DeleteForeverAction(this))
        // 多选
        itemConfigs[11] =
            ItemConfig(R.string.MubuNative_List_Multiselect, R.drawable.list_ic_menu_multi_select, MultiSelectAction(this))
        // Ids 14 to 17 are the import-format entries that opKeys 8 and 14 list.
        itemConfigs[14] =
            ItemConfig(R.string.MubuNative_List_Import_Xmind, R.drawable.list_icon_xmind, PrimaryMenuAction(this))

        itemConfigs[15] =
            ItemConfig(R.string.MubuNative_List_Import_Freemind, R.drawable.list_icon_freemind, SecondaryMenuAction(this))

        itemConfigs[16] =
            ItemConfig(R.string.MubuNative_List_Import_OPML, R.drawable.list_icon_opml, TertiaryMenuAction(this))
        itemConfigs[17] =
            ItemConfig(R.string.MubuNative_List_Import_Markdown, R.drawable.list_icon_markdown, QuaternaryMenuAction(this))

        // 新标签页打开，仅平板
        if (DeviceUtils.isTablet(builder.activity)) {
            // Id 12 exists only on tablets, so on phones any list containing 12 skips that entry.
            itemConfigs[12] =
                ItemConfig(R.string.MubuNative_List_OpenInNewTab, R.drawable.list_ic_more_menu_open_new_tab,
                           MoreMenuLoadDocumentAction(this))
        }
        // 创建快捷方式，仅在系统支持固定快捷方式时
        if (Build.VERSION.SDK_INT >= 26) {
            // Pin-shortcut support needs API 26 and a ShortcutManager that reports it; otherwise
            // id 13 stays absent.
            val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java)
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported) {
                itemConfigs[13] =
                    ItemConfig(R.string.MubuNative_Create_Shortcut, R.drawable.list_ic_more_menu_shortcut,
                               MoreMenuShortcutAction(this))
            }
        }

        // 表格新增的
        itemConfigs[18] = ItemConfig(R.string.MubuNative_List_Add_Row_Before, R.drawable.list_ic_more_menu_up,
                                     AddRowAtIndexAction(this))
        itemConfigs[19] = ItemConfig(R.string.MubuNative_List_Add_Row_After, R.drawable.list_ic_more_menu_down,
                                     AddRowAfterIndexAction(this))
        itemConfigs[20] =
            ItemConfig(R.string.MubuNative_List_Delete_Row, R.drawable.list_ic_more_menu_delete, DeleteRowAction(this))
        itemConfigs[21] = ItemConfig(R.string.MubuNative_List_Add_Col_Before, R.drawable.list_ic_more_menu_left,
                                     AddColumnBeforeAction(this))
        itemConfigs[22] = ItemConfig(R.string.MubuNative_List_Add_Col_After, R.drawable.list_ic_more_menu_right,
                                     AddColumnAfterAction(this))
        itemConfigs[23] =
            ItemConfig(R.string.MubuNative_List_Delete_Col, R.drawable.list_ic_more_menu_delete, DeleteColumnAction(this))



        // opKey 和 上面 itemConfigs中的itemConfig，需要对应起来。
        val idArray : Array<Int?> =
                arrayOf(1, 2, 3, 5, 7, 6, 11, 12, 13, 8)
        // Worked example: a document with no opKey gets these ten ids. On a phone id 12 is
        // missing, so nine entries remain when pinning is supported.
        opMap[2] = idArray as Array<Int>
        opMap[10] = arrayOf(1, 2, 3, 5, 7, 6, 12, 13, 8)
        val idArray1 : Array<Int> = arrayOf(14, 15, 16, 17)
        opMap[8] = idArray1
        // Key 14 reuses the very same array object as key 8, so both keys show the same four
        // import entries.
        opMap[14] = opMap[8] as Array<@OpKey Int>
        opMap[1] = arrayOf(1, 2, 4, 6, 7, 8)
        opMap[9] = arrayOf(1, 2, 3, 5, 7, 6, 12, 13, 8)
        opMap[7] = arrayOf(1, 2, 3, 5, 7, 6, 11, 12, 13, 8)
        opMap[6] = arrayOf(1, 2, 4, 7, 6, 11, 8)

        // Used for deleted items: restore and delete forever.
        opMap[4] = arrayOf(9, 10)

        opMap[3] = arrayOf(2)
        opMap[5] = arrayOf(7)
        // 表格行操作
        opMap[12] = arrayOf(18, 19, 20)
        // 表格列操作
        opMap[13] = arrayOf(21, 22, 23)


        // The first access to binding inflates the layout here, before the title and lists are
        // filled.
        setContentView(binding.root)

        // An empty name shows the untitled string instead.
        binding.title.setText(if (TextUtils.isEmpty(itemBean.name)) context.resources.getString(R.string.MubuNative_List_Untitled) else itemBean.name)
        // The subtitle text is blanked when the name is empty, while its visibility below depends
        // only on subName.
        binding.subTitle.setText(if (TextUtils.isEmpty(itemBean.name)) "" else itemBean.subName)

        if (TextUtils.isEmpty(itemBean.subName)) {
            binding.subTitle.setVisibility(View.GONE)
        } else {
            binding.subTitle.setVisibility(View.VISIBLE)
        }
        // A three-second press on the title bypasses the menu; encrypted items must pass password
        // verification first. The cast assumes the listener set by the controller is a
        // ImportFileMenuCallback; the menu is dismissed either way.
        FastClickChecker.setLongPressListener(binding.title, 3000L) {
            val listener = moreListener
            if (listener != null) {
                val controller = (listener as ImportFileMenuCallback).controller
                if (controller.itemBean.encryptedBoolean) {
                    controller.showPasswordDialog(10, null)
                } else {
                    controller.openBackupList()
                }
            }
            dismiss()
            true
        }
        //设置关闭按钮 监听
        binding.closeSheet.setOnClickListener(MenuClickListener(this))
        // -1 is the Builder default and means no opKey was set. An explicit key with no opMap
        // entry yields null, which leaves the menu with no entries.
        val opArray : Array<Int>? = if (builder.getOpKey() != -1) {
            opMap.get(builder.getOpKey())
        } else {
            // Without an opKey, deleted items always take key 4, and this check runs before the
            // item type is looked at.
            if (itemBean.deletedBoolean) {
                opMap[4]
            } else {
                // Folders use key 1 and documents key 2. Any other type looks up -1, which has no
                // entry, so opArray is null.
                when (itemBean) {
                    is FolderBean -> opMap[1]
                    is DocumentBean -> opMap[2]
                    is WebViewListItemBean -> if (builder.getOpKey() == 12) opMap[12]
                    else opMap[13]

                    else -> opMap[-1]
                }
            }
        }

        val itemBeanList = ArrayList<ItemConfig>()
        opArray?.let {
            for (i in opArray.indices) {
                // Ids missing from itemConfigs are skipped. Outside debug builds each skip is
                // logged; in debug builds it passes silently.
                val act = itemConfigs[opArray[i]]

                act?.let {
                    itemBeanList.add(act)
                } ?: run {
                    val e = IllegalArgumentException(
                        "Cannot find itemConfig for ${opArray[i]} , make sure you have put ItemConfig with certain " +
                            "opKey to opMap")
                    if (!DebugChecker.isDebug(context)) {
                        LogUtil.e("BottomMenuSheetDialog", "determineOpListByBuilder: ", e)
                    }
                }

            }
        }


        val topItemBeanList : List<ItemConfig>?
        val bottomItemBeanList : List<ItemConfig>?
        when (val itemBean = itemBean) {
            is FolderBean -> {
                // With one to three entries, a folder puts all of them in the top row; otherwise
                // three go in the top row and the rest below. For key 1's six ids, rename, move
                // and cover go on top, and encrypt, quick access and delete go below.
                if (1 != itemBeanList.size && 2 != itemBeanList.size && 3 != itemBeanList.size) {
                    topItemBeanList = itemBeanList.subList(0, 3)
                    bottomItemBeanList = itemBeanList.subList(3, itemBeanList.size)
                } else {
                    topItemBeanList = itemBeanList
                    bottomItemBeanList = null
                }
            }

            is ImportBean, is WebViewListItemBean -> {
                // Import and web-view items show every entry as a plain list with no top row.
                topItemBeanList = null
                bottomItemBeanList = itemBeanList
            }

            else -> {
                // Other items use four top slots. For key 2 that is rename, move, duplicate and
                // share, followed below by quick access, encrypt and the remaining ids in array
                // order.
                if (1 != itemBeanList.size && 2 != itemBeanList.size && 3 != itemBeanList.size) {
                    topItemBeanList = itemBeanList.subList(0, 4)
                    bottomItemBeanList = itemBeanList.subList(4, itemBeanList.size)
                } else {
                    topItemBeanList = itemBeanList
                    bottomItemBeanList = null
                }
            }
        }

        val context = context
        topItemBeanList?.let {
            topItemBeanList.forEachIndexed { iPosition, menu ->
                val v = binding.llActionTopMenuContainer
                val vActionTopMenu = View.inflate(context, R.layout.list_item_bottom_menu, null)
                val tv_parent_name = vActionTopMenu.findViewById<TextView>(R.id.tv_name)
                tv_parent_name.setText(vActionTopMenu.getResources().getText(menu.titleRes))
                // Resource ids are positive, so a value of 0 or less is treated as no icon and the
                // image view is hidden.
                if (menu.iconRes > 0) {
                    vActionTopMenu.findViewById<ImageView>(R.id.iv_icon).setImageResource(menu.iconRes)
                } else {
                    vActionTopMenu.findViewById<ImageView>(R.id.iv_icon).setVisibility(View.GONE)
                }
                // Top-row entries pass 1 and bottom entries pass 0 to the click listener, so the
                // handler is told which layout was tapped.
                vActionTopMenu.setOnClickListener(MoreMenuClickListener(this@MoreMenu, menu, 1))
                val isNotLastItem = iPosition != topItemBeanList.size - 1
                // Zero width with weight 1 splits the row evenly, and every entry except the last
                // gets a 12dp gap after it.
                val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.weight = 1f
                if (isNotLastItem) {
                    layoutParams.rightMargin = ViewUtils.dp2px(12)
                }
                v.addView(vActionTopMenu, layoutParams)

            }
        }

        // Hides the top row when there is no top list or the list is empty.
        if (topItemBeanList == null || topItemBeanList.isEmpty()) {
            binding.llActionTopMenuContainer.setVisibility(View.GONE)
        }
        bottomItemBeanList?.let {
            bottomItemBeanList.forEachIndexed { iPosition, menu ->
                binding.llActionBottomMenuContainer.setVisibility(View.VISIBLE)

                val v = binding.llActionBottomMenuContainer
                val vActionBottomMenu = View.inflate(context, R.layout.list_item_bottom_menu_2, null)
                val tv_parent_name = vActionBottomMenu.findViewById<TextView>(R.id.tv_name)
                tv_parent_name.setText(vActionBottomMenu.getResources().getText(menu.titleRes))
                if (menu.iconRes > 0) {
                    vActionBottomMenu.findViewById<ImageView>(R.id.iv_icon).setImageResource(menu.iconRes)
                } else {
                    vActionBottomMenu.findViewById<ImageView>(R.id.iv_icon).setVisibility(View.GONE)
                }

                vActionBottomMenu.setOnClickListener(MoreMenuClickListener(this@MoreMenu, menu, 0))



                // Bottom entries fill the width and stack vertically, with a divider between
                // neighbours.
                v.addView(vActionBottomMenu,
                          LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                // 非最后一项时添加分割线
                if (iPosition != bottomItemBeanList.size - 1) {
                    val d = binding.llActionBottomMenuContainer
                    val dv = View(context)
                    // The divider is half a dp at system density, rounded. Density 3 gives 3 × 0.5
                    // + 0.5 = 2.0, so 2px; density 2 gives 1.5, so 1px.
                    val vlp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Resources.getSystem().displayMetrics.density * 0.5f + 0.5f).toInt())
                    dv.setLayoutParams(vlp)
                    dv.setBackgroundColor(ContextCompat.getColor(context,
                                                                  R.color.list_bottom_more_menu_divider_line_color))
                    d.addView(dv)
                }
            }
        }


    }

    /**
     * Each call measures the whole root again, with the screen size as upper bounds, and then
     * subtracts the ListMoreMenuMaskPadding dimension. Unlike onCreate it measures the root rather
     * than llContainer, and it does not update contentHeight.
     */
    public fun getContentHeight() : Int {
        val width = ScreenUtil.getScreenWidth(context).toInt()
        val widthSpec1 = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val height = ScreenUtil.getScreenHeight(context).toInt()
        val hegihtSpec1 = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        binding.root.measure(widthSpec1, hegihtSpec1)
        return binding.root.measuredHeight -
               binding.root.resources.getDimensionPixelSize(R.dimen.ListMoreMenuMaskPadding)
    }

    /**
     * Replaces any earlier listener; getMoreListener and the title long press read whichever
     * listener was set last.
     */
    public fun setMoreListener(moreListener : MoreListener) {
        this.moreListener = moreListener
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // 让触摸其他地方取消自己
        setCanceledOnTouchOutside(true)

        //自适应计算高度
        val widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(context).toInt(), View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenHeight(context).toInt(), View.MeasureSpec.AT_MOST)
        // Measuring llContainer here gives the height that onStart also uses as the peek height.
        binding.llContainer.measure(widthSpec, heightSpec)
        contentHeight = binding.llContainer.measuredHeight


        // 平板固定宽度，其余占满
        val needWidth : Int = if (DeviceUtils.isTablet(builder.activity)) {
            // -1 is MATCH_PARENT, so non-tablets span the full width while tablets get a fixed
            // 400dp.
            ViewUtils.dp2px(400)
        } else {
            -1
        }


        if (getWindow() != null) {
            getWindow()?.setGravity(Gravity.BOTTOM)
            // The window height adds the status bar height to the measured content: for example,
            // 600px of content plus a 72px status bar gives 672px.
            getWindow()?.setLayout(needWidth, contentHeight + ScreenUtils.getStatusBarHeight(builder.activity))
        } else {
            LogUtil.i("BottomMenuSheetDialog", "getWindow() == null")
        }

    }

    override fun onStart() {
        super.onStart()
        // 拿到构建出的bottom sheet的view
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?: // 考虑异常情况
            return
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Expanding the sheet and using the measured height as peek height opens it fully at its
        // content height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // 预先设置的高度
        bottomSheetBehavior.peekHeight = contentHeight
    }

    /**
     * Collects the inputs for one menu; build() needs a non-null activity and a prior setItemBean
     * call.
     */
    public class Builder(val activity: FragmentActivity?) {

        /**
         * -1 means no explicit key, which lets init choose the entries by item type.
         */
        private var opKey = -1

        private var listener : ActionCallback? = null

        lateinit var mItemBean : BaseListItemBean

        private var onDismissListener : DialogInterface.OnDismissListener? = null

        private var onShowListener : DialogInterface.OnShowListener? = null

        public fun build() : MoreMenu {
            val moreMenu = MoreMenu(this)
            // The controller is created after the menu, so it gets the finished instance. It also
            // receives whether the item is not a document and whether opKey is 5. Its return value
            // is not kept here.
            MoreMenuController(activity!!, mItemBean, mItemBean !is DocumentBean, moreMenu, listener, opKey == 5, opKey)
            onDismissListener?.let {
                moreMenu.setOnDismissListener(it)
            }
            onShowListener?.let { moreMenu.setOnShowListener(it) }
            moreMenu.setCancelable(true)
            return moreMenu
        }


        public fun getOpKey() : Int {
            return opKey
        }

        /**
         * Any key is stored as is; init looks it up in opMap, and an unknown key leaves the menu
         * empty.
         */
        public fun setOpKey(@TargetItem opKey : Int) : Builder {
            this.opKey = opKey
            return this
        }



        public fun setItemBean(@NonNull itemBean : BaseListItemBean) : Builder {
            this.mItemBean = itemBean
            return this
        }


        public fun setListener(listener : ActionCallback?) : Builder {
            this.listener = listener
            return this
        }

        public fun setOnDismissListener(listener : DialogInterface.OnDismissListener?) : Builder {
            this.onDismissListener = listener
            return this
        }

        public fun setOnShowListener(listener : DialogInterface.OnShowListener?) : Builder {
            this.onShowListener = listener
            return this
        }

    }


}
