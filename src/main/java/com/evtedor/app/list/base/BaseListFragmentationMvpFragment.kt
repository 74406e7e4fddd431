/*
 * Forwards the fragment's support visibility changes to the list presenter after the base class
 * handles them, so a refresh deferred while hidden can run once shown.
 */
package com.evtedor.app.list.base

import com.evtedor.app.facade.fragmentation.BaseSwipeFragmentationMvpFragment

abstract class BaseListFragmentationMvpFragment<V : BaseListMvpView, P : BaseListPresenter<V>>
    : BaseSwipeFragmentationMvpFragment<V, P>() {
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        presenter?.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        presenter?.onSupportVisible()
    }
}
