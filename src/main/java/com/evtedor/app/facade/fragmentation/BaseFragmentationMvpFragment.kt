/*
 * Joins the MVP base fragment to the fragmentation library by passing each lifecycle callback to
 * one SupportDelegate. Navigation calls such as start, pop and loading a root fragment go through
 * the same delegate. Resume, pause, hidden changes and the user-visible hint all feed the
 * delegate's visibility helper. On the way in, the base class handles a callback before the
 * delegate, and on the way out the delegate comes first.
 */
package com.evtedor.app.facade.fragmentation

import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import com.evtedor.app.facade.mvp.BaseMvpFragment
import com.evtedor.app.facade.mvp.MvpPresenter
import com.evtedor.app.facade.mvp.MvpView
import com.evtedor.fragmentation.ExtraTransaction
import com.evtedor.fragmentation.ISupportFragment
import com.evtedor.fragmentation.SupportDelegate
import com.evtedor.fragmentation.SupportHelper

/**
 * MVP fragment of the fragmentation stack: lifecycle callbacks go to the [SupportDelegate], which
 * keeps the child stack, the animations and the visibility state.
 */
abstract class BaseFragmentationMvpFragment<V : MvpView, P : MvpPresenter<V>> : BaseMvpFragment<V, P>(),
    ISupportFragment {

    /**
     * Created together with the fragment, before onAttach, so getSupportDelegate() never returns
     * null.
     */
    private val mDelegate = SupportDelegate(this)

    override fun getSupportDelegate(): SupportDelegate = mDelegate

    /**
     * These are empty defaults for the ISupportFragment callbacks, and subclasses override the
     * ones they need.
     */
    override fun onLazyInitView() {
    }

    override fun onSupportVisible() {
    }

    override fun onSupportInvisible() {
    }

    fun extraTransaction(): ExtraTransaction = mDelegate.extraTransaction()

    fun <T : ISupportFragment> findChildFragment(fragmentClass: Class<T>): T? {
        // Searches only this fragment's child fragment manager, and the result may be null.
        return SupportHelper.findFragment(childFragmentManager, fragmentClass)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        mDelegate.replaceFragment(containerId, toFragment)
    }

    fun start(toFragment: ISupportFragment) {
        mDelegate.startFragment(toFragment)
    }

    fun pop() {
        mDelegate.pop()
    }

    fun popChild() {
        mDelegate.popChild()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, when requireActivity() can return the host activity.
        mDelegate.attach(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // nextAnim is ignored, so the delegate picks the animation from transit and enter alone.
        return mDelegate.onCreateAnimation(transit, enter)
    }

    /**
     * Like the hidden and user-visible callbacks below, this passes the event to the visibility
     * helper after the base class has handled it.
     */
    override fun onResume() {
        super.onResume()
        mDelegate.visibilityHelper().onResume()
    }

    override fun onPause() {
        super.onPause()
        mDelegate.visibilityHelper().onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDelegate.visibilityHelper().onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mDelegate.visibilityHelper().setUserVisible(isVisibleToUser)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mDelegate.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The delegate cleans up before the base class here, which reverses the order used in the
        // setup callbacks.
        mDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mDelegate.onDestroy()
        super.onDestroy()
    }
}
