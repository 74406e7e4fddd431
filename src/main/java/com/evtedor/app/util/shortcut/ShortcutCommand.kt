/*
 * Lists the editor's shortcut commands, each with a display title and a key description, and some
 * with a numeric code. Each code equals the sum that KeyCommandParser.parse builds for a key
 * combination in its action text. Entries without a code keep null.
 */
package com.evtedor.app.util.shortcut

/**
 * 快捷键功能
 */
enum class ShortcutCommand(val title: String, val action: String, val code: Int? = null) {

    NEW_NODE("新建主题", "Enter"),
    INDENT("向右缩进", "Tab"),
    OUTDENT("向左提升一级", "Shift + Tab"),
    UNDO("撤销", "Ctrl + Z"),
    /**
     * 33 is Ctrl (1) plus Y (32), summed as KeyCommandParser.parse does.
     */
    REDO("重做", "Ctrl + Y", 33),
    SEARCH("文档内搜索", "Ctrl + F", 65),
    GLOBAL_SEARCH("全局搜索", "Ctrl + Shift + F", 69),
    CHANGE_COMPLETE("切换完成状态", " Ctrl + Enter", 9),
    HANDLE_DESCRIPTION("进入/退出描述区", "Shift + Enter", 12),
    INSERT_IMAGE("插入图片", "Alt + Enter", 10),
    /**
     * 130 is Alt (2) plus the numpad dot (128), and EXPAND_FOLD_2's 129 is Ctrl (1) plus the dot,
     * so both modifiers lead to the same title.
     */
    EXPAND_FOLD("展开/收缩", "Ctrl/Alt + .", 130),
    EXPAND_FOLD_2("展开/收缩", "Ctrl/Alt + .", 129),
    EXPAND_FOLD_SAME_LEVEL(
        "展开/收缩同级主题", "Ctrl + Shift + .", 133
    ),
    /**
     * 16387 is Ctrl (1) + Alt (2) + key 1 (0x4000 = 16384); levels two and three use 0x8000 and
     * 0x10000 in the same way.
     */
    EXPAND_FOLD_LEVEL_ONE(
        "展开/收缩 1 级主题", "Ctrl +  Alt + 1",
        16387
    ),
    EXPAND_FOLD_LEVEL_TWO(
        "展开/收缩 2 级主题", "Ctrl +  Alt + 2",
        32771
    ),
    EXPAND_FOLD_LEVEL_THREE(
        "展开/收缩 3 级主题", "Ctrl +  Alt + 3",
        65539
    ),
    EXPAND_FOLD_ALL(
        "全部展开/收缩", "Ctrl +  Alt + Shift + .",
        135
    ),
    /**
     * 21 is Ctrl (1) + Shift (4) + Backspace, which is KEYCODE_DEL (16).
     */
    QUICK_DELETE(
        "快速删除",
        "Ctrl + Shift + Backspace",
        21
    ),
    CREATE_COPY("创建副本", "Ctrl + D", 257),
    SELECT_ALL("全选", "Ctrl + A"),
    MULTI_SELECT_UP("向上多选", "Shift + ↑"),
    MULTI_SELECT_DOWN("向下多选", "Shift + ↓"),
    MULTI_SELECT("多选", "Shift + 鼠标点击"),

    BOLD("加粗", "Ctrl + B"),
    ITALIC("斜体", "Ctrl + I"),
    UNDERLINE("下划线", "Ctrl + U"),
    STRIKETHROUGH("删除线", "Ctrl + Enter"),
    LINK("嵌入链接", "Ctrl + K"),
    INLINE_CODE("行内代码", "Alt + L"),
    INLINE_FORMULA("行内公式", "需开启 MIM 模式"),
    /**
     * Alt alone adds 2, so 16386 is key 1 (16384) plus Alt; the Alt + Shift forms below add 6
     * instead.
     */
    HEAD_1("一级标题", "Alt + 1", 16386),
    HEAD_2("二级标题", "Alt + 2", 32770),
    HEAD_3("三级标题", "Alt + 3", 65538),
    CONTENT("设为正文", "Alt + 4", 131074),
    /**
     * 2097157 is X (0x200000 = 2097152) plus Ctrl and Shift (5).
     */
    MASK("挖空", "Ctrl + Shift + X", 2097157),

    SIBLING_HEADING_1("同级主题应用一级标题", "Alt + Shift + 1", 16390),
    SIBLING_HEADING_2("同级主题应用二级标题", "Alt + Shift + 2", 32774),
    SIBLING_HEADING_3("同级主题应用三级标题", "Alt + Shift + 3", 65542),
    SIBLING_CONTENT("对同级主题应用正文", "Alt + Shift + 4", 131078),

    /**
     * Each colour code is its letter's bit plus Alt (2), e.g. D gives 256 + 2 = 258; the sibling
     * forms below add 6 for Alt + Shift, e.g. 262.
     */
    TEXT_COLOR_D("文字颜色 D", "Alt + D", 258),
    TEXT_COLOR_R("文字颜色 R", "Alt + R", 514),
    TEXT_COLOR_Y("文字颜色 Y", "Alt + Y", 34),
    TEXT_COLOR_G("文字颜色 G", "Alt + G", 1026),
    TEXT_COLOR_B("文字颜色 B", "Alt + B", 2050),
    TEXT_COLOR_P("文字颜色 P", "Alt + P", 4098),

    SIBLING_TEXT_COLOR_D("对同级主题应用颜色 D", "Alt + Shift + D", 262),
    SIBLING_TEXT_COLOR_R("对同级主题应用颜色 R", "Alt + Shift + R", 518),
    SIBLING_TEXT_COLOR_Y("对同级主题应用颜色 Y", "Alt + Shift + Y", 38),
    SIBLING_TEXT_COLOR_G("对同级主题应用颜色 G", "Alt + Shift + G", 1030),
    SIBLING_TEXT_COLOR_B("对同级主题应用颜色 B", "Alt + Shift + B", 2054),
    SIBLING_TEXT_COLOR_P("对同级主题应用颜色 P", "Alt + Shift + P", 4102),


    CURSOR_UP("光标上移", "↑"),
    CURSOR_DOWN("光标下移", "↓"),
    NODE_UP("主题上移", "Ctrl + Shift + ↑"),
    NODE_DOWN("主题下移", "Ctrl + Shift + ↓"),
    NODE_IN("进入当前主题", "Ctrl + ]"),
    NODE_OUT("返回上一级主题", "Ctrl + ["),

    PRESENTATION_MODE("演示模式", "Ctrl + Alt + Shift + P"),
    /**
     * 8199 is M (0x2000 = 8192) plus all three modifiers (7).
     */
    MIND_MAP_MODE("切换思维导图/大纲视图", "Ctrl + Alt + Shift + M", 8199),
    SHORTCUT_HELP("快捷键帮助", "Ctrl + /", 524289),
    NEW_DOCUMENT("新建文档", "Ctrl + N", 262145),
    /**
     * 1048581 is backslash (0x100000 = 1048576) plus Ctrl and Shift (5).
     */
    OPEN_LEFT("打开/关闭侧边栏", "Ctrl + Shift + \\", 1048581)
}
