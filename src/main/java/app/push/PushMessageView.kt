package app.push

import mvp.MvpView

/**
 * What PushMessagePresenter shows on the push-notification settings page.
 */
interface PushMessageView : MvpView {

    /**
     * One flag for each switch, true when that switch is on.
     */
    fun showSwitchStates(docMessageSwitchOpened: Boolean, activeSwitchOpened: Boolean, templateSwitchOpened: Boolean)

    /**
     * Shown instead of the switches' effect when notifications are not permitted.
     */
    fun showNoNotifyPermission()
}
