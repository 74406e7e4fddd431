package com.evtedor.app.list.more

import android.view.View

/**
 * A row of the item menu: closes the menu, then runs the row's action. Kind 1 marks a row of the
 * top group, 0 one of the bottom list.
 */
internal class MoreMenuClickListener(private val menu: MoreMenu, private val itemConfig: MoreMenu.ItemConfig,
                                     val kind: Int) : View.OnClickListener {

    /**
     * The menu is closed first, then the action runs. kind plays no part in a click.
     */
    override fun onClick(v: View) {
        menu.dismiss()
        itemConfig.action.invoke()
    }
}
