/*
 * Adds swipe-to-close to the fragmentation MVP fragment through one SwipeBackFragmentHelper. The
 * helper's layout is set up in onCreate, a subclass wraps its content with attachToSwipeBack, and
 * the created view becomes the scroll target. Hidden changes and view teardown are then passed on
 * to the helper.
 */
package com.evtedor.app.facade.fragmentation

import android.os.Bundle
import android.view.View
import app.swipeback.ISwipeBackFragment
import app.swipeback.SwipeBackFragmentHelper
import com.evtedor.app.facade.mvp.MvpPresenter
import com.evtedor.app.facade.mvp.MvpView
import com.evtedor.fragmentation.SwipeBackLayout

/**
 * [BaseFragmentationMvpFragment] that the user can close by swiping it away.
 */
abstract class BaseSwipeFragmentationMvpFragment<V : MvpView, P : MvpPresenter<V>> :
    BaseFragmentationMvpFragment<V, P>(), ISwipeBackFragment {

    private val swipeHelper = SwipeBackFragmentHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up after the base onCreate, which is before any view exists.
        swipeHelper.initSwipeBackLayout()
    }

    /**
     * Wraps the fragment's content in the swipe layout; the result is the fragment's view.
     */
    fun attachToSwipeBack(view: View): View = swipeHelper.attachToView(view)

    val swipeBackLayout: SwipeBackLayout
        get() = swipeHelper.swipeBackLayout

    fun setSwipeBackEnable(enable: Boolean) {
        swipeHelper.setGestureEnabled(enable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll target is the view returned from onCreateView, which is the swipe layout when
        // attachToSwipeBack was used.
        swipeHelper.setScrollTarget(view)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        swipeHelper.handleHidden(hidden)
    }

    override fun onDestroyView() {
        // Reset before the base class destroys the view.
        swipeHelper.resetSwipeBack()
        super.onDestroyView()
    }
}
