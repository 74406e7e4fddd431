/*
 * Base Activity for React Native route screens: subclasses supply a runtime engine and a JS
 * component name, and one RouteActivityDelegate built from them hosts that component. Launch
 * options come from the intent's route_bundle_key Bundle and reach the delegate before React
 * starts. It also wraps the context with ViewPump, styles inputs and the status bar, and pairs
 * startActivity and finish with slide animations.
 */
package com.evtedor.rn.common_business.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.CallSuper
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.evtedor.app.util.StatusBarUtil
import com.evtedor.rn.business.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import com.evtedor.rn.runtime.RNRuntimeEngine

/**
 * RN 路由页面的基类
 */
abstract class RNRouteActivity : ReactActivity() {

    private var delegate: RouteActivityDelegate? = null

    /**
     * @return RNRuntimeEngine 路由对应的 JSBundle
     */
    protected abstract val routeConfig: RNRuntimeEngine

    /**
     * 路由对应的 JSModuleName，用于决定打开哪个页面
     *
     * @return JSModuleName
     */
    protected abstract val routeComponentName: String

    protected final override fun createReactActivityDelegate(): ReactActivityDelegate {
        if (delegate == null) {
            // Built once and cached; onCreate dereferences delegate with !!, so this must run
            // before onCreate, which ReactActivity does while it is constructed.
            delegate = RouteActivityDelegate(this, routeConfig, routeComponentName)
        }
        return delegate!!
    }

    final override fun getMainComponentName(): String {
        return this.routeComponentName
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    @CallSuper
    override fun finish() {
        super.finish()
        // overridePendingTransition only takes effect right after finish or startActivity, hence
        // this order here and in startActivity.
        overridePendingTransitionExit()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = intent
        if (intent != null && intent.getBundleExtra("route_bundle_key") != null) {
            // Set before super.onCreate so the options are in place when ReactActivity starts the
            // component.
            delegate!!.setLaunchOptions(intent.getBundleExtra("route_bundle_key"))
        }
        try {
            // A failure to apply the input style is logged and ignored, so creation continues.
            theme.applyStyle(R.style.InputTextStyle, true)
        } catch (e: Exception) {
            Log.e("", "RNRouteActivity", e)
        }

        super.onCreate(savedInstanceState)

        // status bar color
        StatusBarUtil.setStatusBarColor2(this, resources.getColor(R.color.colorPrimaryDark), true)
    }

    /**
     * 进入：右进左出
     */
    protected open fun overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.resource_anim_slide_from_right, R.anim.resource_anim_slide_to_left)
    }

    /**
     * 退出：左进右出
     */
    protected open fun overridePendingTransitionExit() {
        overridePendingTransition(R.anim.resource_anim_slide_from_left, R.anim.resource_anim_slide_to_right)
    }

    /**
     * 结合 overridePendingTransitionEnter 中的 overridePendingTransition 一起，实现右进左出
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransitionEnter()
    }

}
