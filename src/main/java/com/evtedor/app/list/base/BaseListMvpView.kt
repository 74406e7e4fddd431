/*
 * Lets the list presenter ask whether the view is currently visible.
 */
package com.evtedor.app.list.base

import com.evtedor.app.facade.mvp.MvpView

interface BaseListMvpView: MvpView {

    fun isSupportVisible(): Boolean
}
