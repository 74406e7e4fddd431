/*
 * Hooks an MVP base class into the fragmentation library's ISupportFragment contract by forwarding
 * lifecycle events and navigation calls to one SupportDelegate owned by this instance. The
 * delegate is attached in onAttach, then gets onCreate, onActivityCreated, animation, save-state
 * and teardown events. Resume, pause, hidden and user-visible changes go to its visibility helper,
 * which isSupportHidden reads back. Hooks such as onLazyInitView, onSupportInvisible and
 * onFragmentResult do nothing here, so subclasses override only the ones they need.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import anim.FragmentAnimator
import com.evtedor.fragmentation.ExtraTransaction
import com.evtedor.fragmentation.ISupportFragment
import com.evtedor.fragmentation.SupportDelegate
import com.evtedor.fragmentation.SupportHelper
import mvp.MvpActivity
import mvp.MvpView
import mvp.Presenter

abstract class SupportMvpFragment<V : MvpView, P : Presenter<V>> : MvpActivity<V, P>(),
    ISupportFragment {
    /**
     * Created with the instance and returned by getSupportDelegate, so library code and the
     * navigation helpers below work on the same delegate state.
     */
    private val mDelegate = SupportDelegate(this)
    /**
     * Null until onAttach copies it from the delegate.
     */
    private var mActivity: FragmentActivity? = null

    protected fun getAttachedActivity() = mActivity

    open fun getExtraTransaction(): ExtraTransaction {
        return mDelegate.extraTransaction()
    }

    override fun onViewSaved(savedInstanceState: Bundle?) {

    }

    override fun onLazyInitView() {

    }

    /**
     * Searches only childFragmentManager, so only fragments nested in this one are found; returns
     * null when none of that class is present.
     */
    fun <T : ISupportFragment> findChildFragment(fragmentClass: Class<T>): T? {
        return SupportHelper.findFragment(
            childFragmentManager,
            fragmentClass
        )
    }

    fun replaceFragments(
        childFragmentId: Int,
        addMode: Int,
        vararg fragments: ISupportFragment
    ) {
        mDelegate.replaceFragments(childFragmentId, addMode, *fragments)
    }

    fun replaceFragment(childFragmentId: Int, toFragment: ISupportFragment) {
        mDelegate.replaceFragment(childFragmentId, toFragment)
    }

    fun pop() {
        mDelegate.pop()
    }

    fun popToRoot() {
        mDelegate.popToRoot()
    }

    fun showHideFragment(
        showFragment: ISupportFragment,
        hideFragment: ISupportFragment
    ) {
        mDelegate.showHideFragment(showFragment, hideFragment)
    }

    fun startFragment(toFragment: ISupportFragment) {
        mDelegate.startFragment(toFragment)
    }


    /**********************************lifecycle
     * ************************************/
    override fun onSetArguments(arguments: Bundle) {

    }

    override fun onPostViewCreated(savedInstanceState: Bundle?) {

    }

    override fun isSupportHidden() = mDelegate.visibilityHelper().isHidden()

    /**
     * Returning false leaves the back press unhandled here; a subclass returns true to consume it.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return mDelegate.onCreateFragmentAnimator()
    }

    /**********************************系统回调
     * ************************************/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super so the delegate sees the fragment after the base class has finished its
        // own setup.
        mDelegate.onActivityCreated(savedInstanceState)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The '!!' throws if no host activity is available. The delegate must be attached here,
        // before onCreate forwards to it.
        mDelegate.attach(activity!!)
        mActivity = mDelegate.activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // nextAnim is not passed on, so the transition animation is always chosen by the delegate.
        return mDelegate.onCreateAnimation(transit, enter)
    }

    override fun onDestroy() {
        // The delegate is torn down before super, the reverse of onCreate, where super runs first.
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        mDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDelegate.visibilityHelper().onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        mDelegate.visibilityHelper().onPause()
    }

    override fun onResume() {
        super.onResume()
        mDelegate.visibilityHelper().onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mDelegate.onSaveInstanceState(outState)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle) {

    }

    override fun getSupportDelegate(): SupportDelegate {
        return mDelegate
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Keeps the visibility helper in step with the legacy user-visible hint, alongside the
        // resume, pause and hidden events.
        mDelegate.visibilityHelper().setUserVisible(isVisibleToUser)
    }

    override fun onSupportInvisible() {

    }
}
