/*
 * Activity base that passes fragment loading, show/hide switching, back handling, animators and
 * lifecycle events to one SupportActivityDelegate bound to this activity. findFragment skips the
 * delegate and goes straight to SupportHelper over supportFragmentManager. The create hooks run
 * super before the delegate, while onDestroy tells the delegate first.
 */
package com.evtedor.app.facade.fragmentation

import android.os.Bundle
import android.view.MotionEvent
import anim.FragmentAnimator
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.fragmentation.ISupportActivity
import com.evtedor.fragmentation.ISupportFragment
import com.evtedor.fragmentation.SupportActivityDelegate
import com.evtedor.fragmentation.SupportHelper

open class BaseFragmentationActivity : BaseActivity(), ISupportActivity {
    private val delegate: SupportActivityDelegate = SupportActivityDelegate(this)

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return delegate.onCreateFragmentAnimator()
    }

    override fun getFragmentAnimator(): FragmentAnimator = delegate.fragmentAnimator

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? {
        return SupportHelper.findFragment(supportFragmentManager, fragmentClass)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        delegate.loadRootFragment(containerId, toFragment)
    }

    fun loadMultiFragment(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) {
        delegate.loadMultipleRootFragment(containerId, showPosition, *toFragments)
    }

    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment) {
        delegate.showHideFragment(showFragment, hideFragment)
    }

    fun popToRootFragment() {
        delegate.popToRoot()
    }

    override fun onBackPressedSupport() {
        delegate.onBackPressedSupport()
    }

    override fun getSupportDelegate() = delegate

    /**
     * Back presses go only to the delegate; super.onBackPressed is not called here.
     */
    override fun onBackPressed() {
        delegate.onBackPressed()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegate.onPostCreate(savedInstanceState)
    }

    /**
     * The base class setup runs first, then the delegate's onCreate with the same state bundle.
     */
    override fun onDoCreate(savedInstanceState: Bundle?) {
        super.onDoCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The delegate is torn down before the activity's own destroy logic runs.
        delegate.onDestroy()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This short-circuits: if the delegate returns true, super never sees the event, and only
        // a false result lets normal dispatch run.
        return delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev)
    }

}
