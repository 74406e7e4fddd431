/*
 * Shows a keyboard shortcut help list in a fixed-width popup, with one RecyclerView row for each
 * EditorShortcut entry. The adapter reads the current array through getGroups. updateGroupsForMode
 * swaps in a filtered or full array and rebinds the rows, and it also rewrites the title of the
 * shared mind map enum entry. The content view takes focus, so its key listener can close the
 * popup when the shortcut-help command arrives.
 */
package com.evtedor.app.editor.plugin.menu

import android.content.Context
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.editor.R
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.shortcut.KeyCommandParser
import com.evtedor.app.util.shortcut.ShortcutCommand
import androidx.core.content.ContextCompat

internal class ShortcutHelpPopup constructor(private val context: Context, menuAnalytic: MenuReporter) : PopupWindow() {

    /**
     * Starts with every shortcut, which is outline mode, until updateGroupsForMode is called.
     */
    private var shortcutGroups: Array<EditorShortcut> = EditorShortcut.values()
    fun getGroups(): Array<EditorShortcut> = shortcutGroups
    /**
     * Created lazily on the first key event that handleKeyEvent receives.
     */
    private var shortcutManager: KeyCommandParser? = null
    private val adapter = ShortcutAdapter()


    init {
         val popupView = View.inflate(context, R.layout.editor_shortcut_popup_window, null)
        // The width stays at 360dp whatever the screen size, and the height wraps the list.
        width = ScreenUtil.dp2px(360)
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        contentView = popupView
        isOutsideTouchable = true
        isFocusable = true

        // Lets the content view hold focus, so the key listener set below receives key events
        // while the popup is shown.
        popupView.isFocusable = true
        popupView.isFocusableInTouchMode = true

        val shortCutRv = popupView.findViewById<RecyclerView>(R.id.shortCutRv)
        shortCutRv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShortcutHelpPopup.adapter
        }

        popupView.setOnKeyListener { _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        }
    }

    /**
     * Returns true, consuming the key, only when the parser maps it to SHORTCUT_HELP, and it
     * dismisses the popup first. Keys that map to no command or to any other command return false
     * and are not consumed.
     */
    private fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (shortcutManager == null) {
            shortcutManager = KeyCommandParser()
        }
        val command = shortcutManager?.parse(keyCode, event)
        return if (command != null) {
            when (command) {
                ShortcutCommand.SHORTCUT_HELP -> {
                    dismiss()
                    true
                }

                else -> false
            }
        } else {
            false
        }
    }

    /**
     * 根据是否思维导图模式更新快捷键列表
     * - 大纲模式：显示所有快捷键
     * - 思维导图模式：仅显示 showInMind 的快捷键
     */
    fun updateGroupsForMode(isMindMap: Boolean) {
        // The title is written onto the enum constant itself, so the change outlasts this popup
        // and is seen wherever that entry is read. Each call sets it again for the chosen mode. If
        // MIND_MAP_MODE is not showInMind, the mind map branch renames nothing.
        shortcutGroups = if (isMindMap) {
            // 思维导图模式：仅显示 showInMind 的快捷键
            val filtered = EditorShortcut.values().filter { it.showInMind }
            // 修改"查看思维导图"的标题为"查看大纲笔记"
            filtered.firstOrNull { it == EditorShortcut.MIND_MAP_MODE }?.title = "查看大纲笔记"
            filtered.toTypedArray()
        } else {
            // 大纲模式：显示所有快捷键
            val all = EditorShortcut.values()
            // 恢复原始标题
            all.firstOrNull { it == EditorShortcut.MIND_MAP_MODE }?.title = "查看思维导图"
            all
        }
        // Rebinds every row, because the whole array may have changed length and order.
        adapter.notifyDataSetChanged()
    }

    inner class ShortcutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The row type comes from the entry's type field, and onCreateViewHolder turns it into a
         * layout.
         */
        override fun getItemViewType(position: Int): Int {
            return getGroups()[position].type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Header rows show only a title. Shortcut rows show a title, an icon and the key
            // chips.
            if (holder is ShortcutTypeViewHolder) {
                holder.itemView.findViewById<TextView>(R.id.shortcutType).text =
                    getGroups()[position].title
            } else if (holder is ShortcutHelpViewHolder) {
                holder.itemView.findViewById<TextView>(R.id.shortCutName).text =
                    getGroups()[position].title
                holder.itemView.findViewById<ImageView>(R.id.shortcutImage).setImageResource(
                    getGroups()[position].imageResource
                )
                val layout = holder.itemView.findViewById<LinearLayout>(R.id.shortCutActionLayout)
                // Recycled holders still hold the chips from their last binding, so they are
                // cleared before rebuilding, or the chips would pile up.
                layout.removeAllViews()
                //添加子view
                getGroups()[position].action.forEachIndexed { index, action ->
                    layout.addView(createActionView(action))
                    // A "+" goes only between chips, so actions ["Ctrl", "K"] produce Ctrl, +, K
                    // with no trailing separator.
                    if (index < getGroups()[position].action.size - 1) {
                        layout.addView(createArrowView())
                    }
                }
            }
        }

        override fun getItemCount() = getGroups().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            when (viewType) {
                // Type 0 is a shortcut row, and any other type is rendered as a group header.
                0 -> {
                    ShortcutHelpViewHolder(
                        LayoutInflater.from(context)
                            .inflate(R.layout.editor_shortcut_help_item, parent, false)
                    )
                }

                else -> {
                    ShortcutTypeViewHolder(
                        LayoutInflater.from(context)
                            .inflate(R.layout.editor_shortcut_type_help_item, parent, false)
                    )
                }
            }
    }

    class ShortcutHelpViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView)

    class ShortcutTypeViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView)

    /**
     * Builds one key chip with 2dp by 1dp padding, 3dp side margins and a drawable background. The
     * 12 DIP text size does not follow the user's font scale.
     */
    private fun createActionView(action: String) = TextView(context).apply {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setPadding(
            ScreenUtil.dp2px(2), ScreenUtil.dp2px(1),
            ScreenUtil.dp2px(2), ScreenUtil.dp2px(1)
        )
        params.setMargins(ScreenUtil.dp2px(3), 0, ScreenUtil.dp2px(3), 0)
        layoutParams = params
        text = action
        setBackgroundResource(R.drawable.editor_bg_shortcut_action)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        setTextColor(ContextCompat.getColor(context, R.color.editor_font_color))
    }

    /**
     * A plain "+" separator with the same size and color as the chips but no background or
     * margins.
     */
    private fun createArrowView() = TextView(context).apply {
        layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        text = "+"
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        setTextColor(ContextCompat.getColor(context, R.color.editor_font_color))
    }
}
