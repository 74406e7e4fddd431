/*
 * Describes the keyboard shortcuts the editor can list, grouped into sections. Entries whose type
 * is 1 act as section headers with an empty key label, and each following entry belongs to the
 * nearest header above it, so declaration order decides the grouping. Each regular entry carries a
 * title, the key labels to draw in order, an optional code, an icon and a showInMind flag. Any
 * entry that leaves out code, icon or showInMind takes the null code, the generic shortcut
 * drawable or true.
 */
package com.evtedor.app.editor.plugin.menu

import com.evtedor.app.editor.R

/**
 * Parameter order matters because several entries pass code and imageResource by position as the
 * third and fourth arguments. Title is a var, so any caller can rename an entry at runtime and the
 * change is seen everywhere, since each enum constant exists only once.
 */
enum class EditorShortcut(
        var title: String,
        val action: Array<String>,
        val code: Int? = null,
        val imageResource: Int  = R.drawable.editor_menus_shortcut,
        val type: Int = 0,
        val showInMind: Boolean = true
) {
    //常用
    TYPE_USUAL("常用", arrayOf(""), type = 1),
    /**
     * No code is given here, so code stays null; only entries that pass a number in third position
     * get a non-null code.
     */
    NEW_NODE("创建新主题", arrayOf("Enter"), imageResource = R.drawable.icon_shortcut_new_node),
    INDENT("向右缩进", arrayOf("Tab"), imageResource = R.drawable.icon_shortcut_tab, showInMind = false),
    OUTDENT("向左提升一级", arrayOf("Shift", "Tab"), imageResource = R.drawable.icon_shortcut_left_tab, showInMind = false),
    UNDO("撤销", arrayOf("Ctrl", "Z"), imageResource = R.drawable.icon_shortcut_z),
    /**
     * The third and fourth arguments are positional: REDO gets code 33 and the y icon, while type
     * stays 0 and showInMind stays true by default.
     */
    REDO("重做", arrayOf("Ctrl", "Y"), 33, R.drawable.icon_shortcut_y),
    SEARCH("文档内搜索", arrayOf("Ctrl", "F"), 65, R.drawable.icon_shortcut_search),

    //样式
    TYPE_FUNCTION("样式和功能", arrayOf(""), type = 1),
    BOLD("加粗", arrayOf("Ctrl", "B"), imageResource = R.drawable.icon_shortcut_b),
    ITALIC("斜体", arrayOf("Ctrl", "I"), imageResource = R.drawable.icon_shortcut_i),
    UNDERLINE("下划线", arrayOf("Ctrl", "U"), imageResource = R.drawable.icon_shortcut_u),
    STRIKETHROUGH("删除线", arrayOf("Ctrl", "Enter"), imageResource = R.drawable.icon_shortcut_delete_line),
    MASK("挖空", arrayOf("Ctrl", "Shift", "X"), 53, R.drawable.editor_ic_font_mask),
    /**
     * "1,2,3" is one key label that stands for three alternatives, so this array has two elements,
     * not four.
     */
    HEAD("1、2、3级标题", arrayOf("Alt", "1,2,3"), 16386, R.drawable.icon_shortcut_h, showInMind = false),
    SIBLING_HEADING("对同级主题应用标题", arrayOf("Alt", "Shift", "1,2,3"), 16390, R.drawable.icon_shortcut_h_level, showInMind = false),
    CONTENT("设为正文", arrayOf("Alt", "4"), 131074, R.drawable.icon_shortcut_body, showInMind = false),
    SIBLING_CONTENT("设同级主题为正文", arrayOf("Alt", "Shift", "4"), 131078, R.drawable.icon_shortcut_body_level, showInMind = false),
    TEXT_COLOR("文字颜色", arrayOf("Alt", "D,R,Y,G,B,P"), 258, R.drawable.icon_shortcut_text_color),
    SIBLING_TEXT_COLOR_D("对同级主题应用颜色", arrayOf("Alt", "Shift", "D,R,Y,G,B,P"), 262, R.drawable.icon_shortcut_text_color_level),

    //主题操作
    TYPE_NODE("主题操作", arrayOf(""), type = 1),
    CHANGE_COMPLETE("切换完成状态", arrayOf(" Ctrl", "Enter"), 9, R.drawable.icon_shortcut_check),
    HANDLE_DESCRIPTION("进入/退出描述区", arrayOf("Shift", "Enter"), 12, R.drawable.icon_shortcut_desc),
    INSERT_IMAGE("添加图片", arrayOf("Alt", "Enter"), 10, R.drawable.icon_shortcut_image),
    /**
     * "Ctrl/Alt" is likewise a single label showing that either modifier works, not two separate
     * keys.
     */
    EXPAND_FOLD("展开/收缩", arrayOf("Ctrl/Alt", "."), 131, R.drawable.icon_shortcut_expand),
    EXPAND_FOLD_LEVEL_SUB("展开/收缩1、2、3级主题", arrayOf("Ctrl", "Alt", "1,2,3"), 16387, R.drawable.icon_shortcut_expand_number),
    EXPAND_FOLD_ALL("全部展开/收缩", arrayOf("Ctrl", "Alt", "Shift", "."), 135, R.drawable.icon_shortcut_expand_all),
    QUICK_DELETE("快速删除", arrayOf("Ctrl", "Shift", "Backspace"), 21, R.drawable.icon_shortcut_quick_delete, showInMind = false),
    CREATE_COPY("创建副本", arrayOf("Ctrl", "D"), 257, R.drawable.icon_shortcut_copy),
    SELECT_ALL("全选", arrayOf("Ctrl", "A"), imageResource = R.drawable.icon_shortcut_select_all),
    MULTI_SELECT_UP("向上多选", arrayOf("Shift", "↑"), imageResource = R.drawable.icon_shortcut_select_up),
    MULTI_SELECT_DOWN("向下多选", arrayOf("Shift", "↓"), imageResource = R.drawable.icon_shortcut_select_down),

    //导航
    TYPE_NAV("导航", arrayOf(""), type = 1),
    /**
     * This is the only regular entry with a one-element array, because both arrow keys sit in a
     * single label.
     */
    CURSOR("上下切换光标", arrayOf("↑ , ↓"), imageResource = R.drawable.icon_shortcut_cursor_up_down),
    NODE_UP("向上移动主题", arrayOf("Ctrl", "Shift", "↑"), imageResource = R.drawable.icon_shortcut_node_up, showInMind = false),
    NODE_DOWN("向下移动主题", arrayOf("Ctrl", "Shift", "↓"), imageResource = R.drawable.icon_shortcut_node_down, showInMind = false),
    NODE_IN("进入当前主题", arrayOf("Ctrl", "]"), imageResource = R.drawable.icon_shortcut_node_enter),
    NODE_OUT("返回上一级主题", arrayOf("Ctrl", "["), imageResource = R.drawable.icon_shortcut_node_leave),
    /**
     * The last entry with a code; every entry after it in the list uses defaults for code, icon,
     * type and showInMind.
     */
    MIND_MAP_MODE("切换思维导图/大纲视图", arrayOf("Ctrl", "Alt", "Shift", "M"), 8199, R.drawable.icon_shortcut_mode),

    //其他
    SHORTCUT_HELP("快捷键帮助", arrayOf("Ctrl", "/"))
}
