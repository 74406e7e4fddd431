package app.notification

import com.evtedor.setting.notification.NotificationItem
import mvp.MvpView

/**
 * The message centre's list, fed one page at a time by NotificationPresenter.
 */
interface NotificationView : MvpView {

    fun onNotificationsLoaded(list: List<NotificationItem>, isRefresh: Boolean, hasMore: Boolean)

    fun onNotificationsLoadFailed()
}
