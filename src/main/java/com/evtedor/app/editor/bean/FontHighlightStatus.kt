package com.evtedor.app.editor.bean

import androidx.annotation.DrawableRes

/**
 * 字色字背景按钮 状态数据
 */
data class FontHighlightStatus(
    val color: String,
    val isVip: Boolean,
    @DrawableRes val normalIcon: Int,
    @DrawableRes val selectedIcon: Int
)
