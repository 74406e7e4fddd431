/*
 * Loads notifications page by page and marks them on the server. loadPage keeps the page counter:
 * the first page resets it to 1, and each later call advances it before the request. Results reach
 * the view on the main thread, with a flag that is true once the response's page reaches its
 * total.
 */
package app.notification

import app.setting.api.AccountApi
import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evtedor.setting.notification.MessageIdParam
import com.evtedor.setting.notification.NotificationItem
import com.evtedor.setting.notification.NotificationParam
import com.evtedor.setting.notification.NotificationResponse
import mvp.BasePresenter

class NotificationPresenter(netService: NetService):BasePresenter<NotificationView>() {

  private val messageApi = netService.createApi(AccountApi::class.java)
  private var page: Int = -1

  fun loadPage(isFirstPage: Boolean) {
    if (isFirstPage) {
      page = 1
    } else page++

    addDisposable(
      messageApi.getMessages(NotificationParam(page = this.page)).compose(NetDataTransformer())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ notificationResponse: NotificationResponse ->
          view?.onNotificationsLoaded(notificationResponse.rows, isFirstPage,
            notificationResponse.page >= notificationResponse.total)
        }, { error ->
          error.printStackTrace()
          // The next load asks for this page again.
          page--
          view?.onNotificationsLoadFailed()
        }))
  }

  /**
   * Sends one markMessageRead request for each item that is not already read. Results are ignored,
   * errors are only printed, and the view is not told.
   */
  fun markUnreadAsRead(messageList: List<NotificationItem>) {
    messageList
      .filterNot { it.hasRead() }
      .forEach {
        addDisposable(
          messageApi.markMessageRead(MessageIdParam(it.id)).compose(NetDataTransformer())
            .subscribe({ }, Throwable::printStackTrace)
        )
      }
  }

  /**
   * Unlike markUnreadAsRead, this sends deleteMessageState for every item, read or not.
   */
  fun markRead(messageList: List<NotificationItem>) {
    messageList.forEach {
      addDisposable(
        messageApi.deleteMessageState(MessageIdParam(it.id)).compose(NetDataTransformer())
          .subscribe({ }, Throwable::printStackTrace)
      )
    }
  }
}
