/*
 * Holds a mind-map theme response and answers two questions about it: whether its chosen color
 * scheme or structure option is marked VIP in the static option lists of MindColorFragment and
 * MindStructFragment, and which node background color its customStyle JSON encodes, with white as
 * the fallback.
 */
package com.evtedor.app.editor.bean

import android.graphics.Color
import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.Gson
import com.evtedor.app.contract.bean.ResponseBaseData
import com.evtedor.app.editor.plugin.mindnote.MindColorFragment
import com.evtedor.app.editor.plugin.mindnote.MindColorScheme
import com.evtedor.app.editor.plugin.mindnote.MindStructFragment
import com.evtedor.app.editor.plugin.mindnote.MindStructItem

@Keep
data class ThemeSetting(
    var colorScheme: String,
    var customStyle: String?,
    var structure: String,
    var structureSetting: String,
    val theme: String)
    : ResponseBaseData() {

    /**
     * Returns true on the first VIP match; an empty colorScheme skips the color list, and the
     * structure lists are searched only when structure and structureSetting are both non-empty.
     */
    fun containVipStyle(): Boolean {
        if (!TextUtils.isEmpty(colorScheme)) {
            MindColorFragment.colorSchemes.forEach {
                if (it.op == colorScheme && it.isVip) {
                    return true
                }
            }
        }
        if (!TextUtils.isEmpty(structure) && !TextUtils.isEmpty(structureSetting)) {
            // A structure entry matches only when both its group and its op equal the stored
            // values.
            MindStructFragment.mindMapItems.forEach {
                if (it.group == structure && it.op == structureSetting && it.isVip) {
                    return true
                }
            }
            MindStructFragment.logicItems.forEach {
                if (it.group == structure && it.op == structureSetting && it.isVip) {
                    return true
                }
            }
            MindStructFragment.orgItems.forEach {
                if (it.group == structure && it.op == structureSetting && it.isVip) {
                    return true
                }
            }
            MindStructFragment.treeItems.forEach {
                if (it.group == structure && it.op == structureSetting && it.isVip) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取节点背景色
     */
    fun getBgColor(): Int {
        if (customStyle == null || customStyle!!.isEmpty()) {
            return Color.WHITE
        }
        var red = 0
        var green = 0
        var blue = 0
        var alpha = 0
        // Any parse or cast failure, such as a color list with fewer than three entries, falls
        // back to white.
        try {
            val gson = Gson()
            val backgroundColor = gson.fromJson(customStyle, ThemeBackgroundColor::class.java)
            red = (backgroundColor.map.backgroundColor.color[0] as Number).toInt()
            green = (backgroundColor.map.backgroundColor.color[1]  as Number).toInt()
            blue = (backgroundColor.map.backgroundColor.color[2] as Number).toInt()
            // The product is an Int, so a valpha of 1 gives full opacity 255 and 0 gives 0.
            alpha = (backgroundColor.map.backgroundColor.valpha) * 255
        } catch (e: Exception) {
            e.printStackTrace()
            return Color.WHITE
        }

        // Packs ARGB into one Int, e.g. alpha 255, red 16, green 32, blue 48 gives 0xFF102030.
        return (alpha shl 24) or (red shl 16) or (green shl 8) or blue
    }
}
