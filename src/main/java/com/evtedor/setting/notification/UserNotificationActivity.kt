/*
 * Shows the user's notifications in a pull-to-refresh list and lets the user clear them. The
 * activity owns one mutable list that the adapter is built with; every change to it is followed by
 * notifyDataSetChanged. NotificationPresenter fetches pages and reports back through
 * onNotificationsLoaded or onNotificationsLoadFailed. Each delivered page is handed back to
 * markUnreadAsRead. The title-bar action passes the shown items to markRead and then empties the
 * list. All presenter calls are skipped when no presenter exists.
 */
package com.evtedor.setting.notification

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.settings.ui.NotificationAdapter

import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpActivity
import com.evtedor.setting.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import header.LoadingHeader


import app.notification.NotificationPresenter
import app.notification.NotificationView

@AppSkinService.Skinable
class UserNotificationActivity : BaseFragmentationMvpActivity(), NotificationView {

    private lateinit var rv: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * The only store of displayed items; the adapter receives this same list, so it must be
     * changed only together with a notifyDataSetChanged call.
     */
    private val notifications = ArrayList<NotificationItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_user_notification)
        val title = getString(R.string.MubuNative_Setting_Nofitication)
        val titleBar = findViewById<CommonTitleBar>(R.id.common_title_bar)
        titleBar.setTitleBarPadding(resources.getInteger(R.integer.base_title_left_padding), 0, 0, 0)
        titleBar.setTitle(title)
        titleBar.setBgColor(R.color.setting_title_bar_bg_color)
        val clearNotifyAction = ClearNotificationsAction(getText(R.string.MubuNative_Setting_EmptyNotification), R.color.base_color_b650)
        clearNotifyAction.setTextSize(14)
        clearNotifyAction.setLeftMargin(resources.getDimensionPixelOffset(R.dimen.space_kit_len_18))
        titleBar.addMenuItem(clearNotifyAction)
        titleBar.setBgColor(R.color.setting_title_bar_bg_color)

        refreshLayout = findViewById(R.id.refreshLayout)
        rv = findViewById(R.id.notificationRv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = NotificationAdapter(notifications)
        // Load-more is turned off, so a pull-down refresh and the first load in onCreate are the
        // only ways new pages are requested.
        refreshLayout.setEnableLoadMore(false)
        val loadingHeader = LoadingHeader(this)
        loadingHeader.setAccentColor(loadingHeader.resources.getColor(R.color.setting_account_setting_bg_color))
        refreshLayout.setRefreshHeader(loadingHeader)
        refreshLayout.setOnRefreshListener { (presenter as NotificationPresenter?)?.loadPage(false) }
        (presenter as NotificationPresenter?)?.loadPage(true)
    }

    /**
     * When isRefresh is true, earlier items are dropped and the list is replaced by this page.
     * Otherwise the refresh spinner is stopped and the page is appended to what is shown. hasMore
     * is not read here.
     */
    override fun onNotificationsLoaded(list: List<NotificationItem>, isRefresh: Boolean, hasMore: Boolean) {
        if (isRefresh) {
            notifications.clear()
        } else {
            refreshLayout.finishRefresh()
        }
        notifications.addAll(list)
        rv.adapter?.notifyDataSetChanged()
        (presenter as NotificationPresenter?)?.markUnreadAsRead(list)
    }

    override fun onNotificationsLoadFailed() {
        // Ends the refresh animation as failed; the items already shown stay unchanged.
        refreshLayout.finishRefresh(false)
    }

    override fun createPresenter(): NotificationPresenter {
        return NotificationPresenter(getService(NetService::class.java))
    }

    override fun getDefaultNavigationBarColor(): Int {
        return R.color.setting_title_bar_bg_color
    }

    override fun getDefaultStatusBarColor(): Int {
        return R.color.setting_status_bar_color
    }

    override fun needSetNavigationBarBySkinTheme(): Boolean {
        return true
    }

    inner class ClearNotificationsAction(text: CharSequence?, textColor: Int) : CommonTitleBar.Builder.TitleMenuItem(text, textColor) {
        override fun onClick(v: View?) {
            (presenter as NotificationPresenter?)?.markRead(notifications)
            notifications.clear()
            rv.adapter?.notifyDataSetChanged()
        }
    }
}
