package app.notification

import app.setting.api.NetApi
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils
import com.evtedor.setting.notification.MessageIdParam
import com.evtedor.setting.notification.NotificationItem
import com.evtedor.setting.notification.NotificationParam
import com.evtedor.setting.notification.NotificationResponse
import mvp.BasePresenter

class NotificationPresenter(netService: EnvironmentProvider):BasePresenter<NotificationView>() {

  private val messageApi = netService.createApi(NetApi::class.java)
  private var page: Int = -1

  fun loadPage(isFirstPage: Boolean) {
    if (isFirstPage) {
      page = 1
    } else page++

    addDisposable(
      RxCollectUtils.collectList(messageApi.getMessages(messageParam = NotificationParam(page = this.page)))
        .subscribe({ notificationResponse: NotificationResponse ->
          view?.showMessages(notificationResponse.rows, isFirstPage,
            notificationResponse.page >= notificationResponse.total)
        }, Throwable::printStackTrace))
  }

  fun markUnreadAsRead(messageList: List<NotificationItem>) {
    messageList
      .filterNot { it.hasRead() }
      .forEach {
        addDisposable(
          RxCollectUtils.collectList(messageApi.markMessageRead(MessageIdParam(it.id)))
            .subscribe({ }, Throwable::printStackTrace)
        )
      }
  }

  fun markRead(messageList: List<NotificationItem>) {
    messageList.forEach {
      addDisposable(
        RxCollectUtils.collectList(messageApi.deleteMessageState(MessageIdParam(it.id)))
          .subscribe({ }, Throwable::printStackTrace)
      )
    }
  }
}
