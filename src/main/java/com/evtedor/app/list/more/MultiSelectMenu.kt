package com.evtedor.app.list.more

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.list.binding.ListBottomMenuDialogBinding
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.util.LogUtil
import dialog.BottomSheetDialogWrapper

/*多选列表文档包含文档与文件夹,文档在前*/
const val TARGET_CONTAIN_DOCUMENT = 1
/*多选列表文档全是文件夹*/
const val TARGET_ALL_FOLDER = 2
/**
 * Negative sentinel, distinct from the two public multi-select targets.
 */
private const val TARGET_UNDEFINED = -1
private const val TAG = "MultiSelectMenu"

/**
 * These codes are local to this file and may reuse numbers from the single-item menu without
 * conflict.
 */
private const val OP_MOVE_TO = 1
private const val OP_CHANGE_COVER = 2
private const val OP_DELETE = 3

/**
 * Bottom panel of the list's multi-select mode: move, change cover and delete for the selected
 * items. Change cover is offered only while every selected item is a folder. The panel does not
 * block the list, so items can still be ticked while it is shown; cancelling it (back) ends the
 * multi-select mode.
 */
class MultiSelectMenu internal constructor(private val builder: Builder) :
    BottomSheetDialogWrapper(builder.activity as Context, R.style.ListBottomSheetDialog) {

    companion object {

        @JvmStatic
        fun getListener(menu: MultiSelectMenu): MultiSelectListener? = menu.listener

        @JvmStatic
        fun onItemsChanged(menu: MultiSelectMenu, items: List<*>) {
            menu.showItemsFor(items)
        }
    }

    class ItemConfig(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int, val action: () -> Unit)

    /**
     * Set by the controller; the actions cast it back to the controller's callback.
     */
    interface MultiSelectListener

    var listener: MultiSelectListener? = null

    private val binding by lazy { ListBottomMenuDialogBinding.inflate(layoutInflater) }

    private var target = TARGET_UNDEFINED

    /**
     * The op of the item that was tapped last, or TARGET_UNDEFINED when the panel closed without
     * one.
     */
    private var dismissAction = TARGET_UNDEFINED

    private val itemConfigs = linkedMapOf(
        OP_MOVE_TO to ItemConfig(R.string.MubuNative_List_Move, R.drawable.list_ic_more_menu_move_to,
            MultiSelectMoveAction(this)),
        OP_CHANGE_COVER to ItemConfig(R.string.MubuNative_List_ChangeCover, R.drawable.list_ic_more_menu_cover,
            ChangeFolderCoverAction(this)),
        OP_DELETE to ItemConfig(R.string.MubuNative_List_Delete, R.drawable.list_ic_more_menu_delete,
            MultiSelectMenuDeleteAction(this))
    )

    init {
        setContentView(binding.root)
        binding.title.setText(R.string.MubuNative_List_Multiselect)
        binding.subTitle.visibility = View.GONE
        binding.closeSheet.setOnClickListener { cancel() }
        builder.items.observe(builder.activity!!, Observer { showItemsFor(it ?: emptyList<Any>()) })
    }

    fun getDismissAction(): Int = dismissAction

    private fun showItemsFor(items: List<*>) {
        val newTarget = if (items.isNotEmpty() && items.all { it is FolderBean }) TARGET_ALL_FOLDER
        else TARGET_CONTAIN_DOCUMENT
        if (newTarget == target) {
            return
        }
        target = newTarget
        val container = binding.llActionTopMenuContainer
        container.removeAllViews()
        for ((op, config) in itemConfigs) {
            if (op == OP_CHANGE_COVER && target != TARGET_ALL_FOLDER) {
                continue
            }
            val itemView = View.inflate(context, R.layout.list_item_bottom_menu, null)
            itemView.findViewById<TextView>(R.id.tv_name).setText(config.titleRes)
            itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(config.iconRes)
            val clickListener = MenuClickListener(config)
            itemView.setOnClickListener {
                dismissAction = op
                LogUtil.i(TAG, "op $op")
                clickListener.onClick(it)
            }
            container.addView(itemView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
    }

    class Builder(val activity: FragmentActivity?) {

        /**
         * The selected items; the panel follows them while it is shown.
         */
        var items: MutableLiveData<List<BaseListItemBean>> = MutableLiveData()

        private var onDismissListener: DialogInterface.OnDismissListener? = null

        private var onCancelListener: DialogInterface.OnCancelListener? = null

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder {
            onDismissListener = listener
            return this
        }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): Builder {
            onCancelListener = listener
            return this
        }

        /**
         * The controller ties itself to the menu while it is built, as the more menu's does.
         */
        fun build(): MultiSelectMenu {
            val menu = MultiSelectMenu(this)
            MultiSelectMenuController(activity, items, menu)
            onDismissListener?.let { menu.setOnDismissListener(it) }
            onCancelListener?.let { menu.setOnCancelListener(it) }
            menu.setCancelable(true)
            return menu
        }
    }
}
