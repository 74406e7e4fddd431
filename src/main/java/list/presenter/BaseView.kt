package list.presenter

import mvp.MvpView

/**
 * A list screen as its presenter sees it: the presenter refreshes or scrolls only while the
 * screen is shown, and stops touching it once it is no longer active.
 */
interface BaseView : MvpView {

    /**
     * Refresh and scroll wait until this is true.
     */
    fun isSupportVisible(): Boolean

    /**
     * Once this is false, the presenter stops touching the screen.
     */
    fun isActive(): Boolean
}
