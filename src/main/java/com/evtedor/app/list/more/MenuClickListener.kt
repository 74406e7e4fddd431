/*
 * One click listener type serves two menus: the constructor sets type, and onClick uses it to
 * either run a multi-select item's action or dismiss a MoreMenu.
 */
package com.evtedor.app.list.more

import android.view.View

class MenuClickListener : View.OnClickListener {

    /**
     * 0 for an ItemConfig target, 1 for a MoreMenu; onClick casts target according to this value.
     */
    val type: Int
    val target: Any

    constructor(menu: MoreMenu) {
        type = 1
        target = menu
    }

    constructor(itemConfig: MultiSelectMenu.ItemConfig) {
        type = 0
        target = itemConfig
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val itemConfig = target as MultiSelectMenu.ItemConfig
                val action = itemConfig.action
                action.invoke()
            }
            else -> (target as MoreMenu).dismiss()
        }
    }
}
