/*
 * Lists the main screen's three tabs in a fixed order: folder list, shortcuts, then profile. Each
 * tab pairs a fragment class with an icon, a title string and a trailing number.
 */
package app.storage2

import android.content.Context
import app.main.TabItem
import app.main.TabItemProvider
import com.evtedor.app.contract.NewUserInvitedManager
import com.evtedor.app.main.R
import com.evtedor.common_app_lib.R as CommonAppLibR
import com.evtedor.common_app_lib.tabfragment.FolderListTabContainerFragment
import com.evtedor.common_app_lib.tabfragment.SettingTabContainerFragment
import com.evtedor.common_app_lib.tabfragment.ShortcutTabContainerFragment

class HomeTabProvider : TabItemProvider {

    /**
     * No setup is needed, because the tabs are built fresh on every getTabItems call.
     */
    override fun init(context: Context) {
    }

    override fun getTabItems(inviteActivityService: NewUserInvitedManager): List<TabItem> {
        val items = ArrayList<TabItem>()

        items.add(
            TabItem(
                FolderListTabContainerFragment::class.java,
                R.drawable.main_ic_home,
                CommonAppLibR.string.MubuNative_Application_Home,
                0
            )
        )

        items.add(
            TabItem(
                ShortcutTabContainerFragment::class.java,
                R.drawable.main_ic_shortcut,
                CommonAppLibR.string.MubuNative_Application_Shortcut,
                0
            )
        )

        // The profile tab's number is 2 when the user was invited and 0 otherwise; the first two
        // tabs always get 0.
        val noticeFlag = if (inviteActivityService.isInvited()) {
            2
        } else {
            0
        }
        items.add(
            TabItem(
                SettingTabContainerFragment::class.java,
                R.drawable.main_ic_profile,
                CommonAppLibR.string.MubuNative_Application_Profile,
                noticeFlag
            )
        )

        return items
    }

}
