/*
 * Abstract MVP counterpart of the fragmentation base activity. It forwards animators, back
 * handling and the create, post-create, destroy and touch events to a SupportActivityDelegate
 * bound to this activity, but has none of the fragment navigation helpers. The ordering matches:
 * super runs before the delegate on create, and the delegate runs before super on destroy.
 */
package com.evtedor.app.facade.fragmentation

import android.os.Bundle
import android.view.MotionEvent
import anim.FragmentAnimator
import com.evtedor.app.facade.mvp.BaseMvpActivity
import com.evtedor.fragmentation.ISupportActivity
import com.evtedor.fragmentation.SupportActivityDelegate

abstract class BaseFragmentationMvpActivity : BaseMvpActivity(), ISupportActivity {
    private val delegate: SupportActivityDelegate = SupportActivityDelegate(this)

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return delegate.onCreateFragmentAnimator()
    }

    override fun getFragmentAnimator(): FragmentAnimator = delegate.fragmentAnimator

    override fun onBackPressedSupport() {
        delegate.onBackPressedSupport()
    }

    override fun getSupportDelegate() = delegate

    override fun onBackPressed() {
        delegate.onBackPressed()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegate.onPostCreate(savedInstanceState)
    }

    override fun onDoCreate(savedInstanceState: Bundle?) {
        super.onDoCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        delegate.onDestroy()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The delegate sees each touch first, and super.dispatchTouchEvent runs only when the
        // delegate returns false.
        return delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev)
    }

}
