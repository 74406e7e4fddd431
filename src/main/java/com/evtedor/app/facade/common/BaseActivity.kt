/*
 * Base activity that sets the process default locale to Locale.CHINA and, except for two
 * activities matched by class name, applies that locale (plus light mode when the activity lacks
 * the Skinable annotation) as an override configuration before the base context is attached. After
 * onCreate it colors the status and navigation bars through the skin service, and subclasses hook
 * creation through onBeforeCreate and onDoCreate and tune behaviour through the open need*
 * switches and color getters. Back presses, new intents, activity results and permission results
 * are passed to registered listeners and to fragments that implement BackPressListener or
 * NewIntentListener. A gesture can be claimed at ACTION_DOWN by a TouchStartIntercept, and one top
 * popup can be shown and hidden.
 */
package com.evtedor.app.facade.common

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backpress.BackPressHelper
import androidx.core.content.ContextCompat
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.R
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.StatusBarUtil
import com.evtedor.app.util.ViewUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import app.locator.ServiceLocator
import com.evtedor.app.util.appconfig.AppSettingsManager
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    /**
     * Taken from the runtime class, so log lines name the concrete subclass rather than
     * BaseActivity.
     */
    private val TAG = javaClass.simpleName

    /**
     * Ordered list of activity-level back listeners; onBackPressIntercept walks it from the end,
     * so the most recently added listener is asked first.
     */
    private val mBackListeners = java.util.ArrayList<BackPressListener>()

    private val mAppSettingManager = AppSettingsManager()


    companion object {

        init {
            // Runs once, when BaseActivity is first loaded, before any subclass instance is
            // created.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * True from an intercepted ACTION_DOWN until the next ACTION_DOWN resets it; while true, every
     * other event of the gesture is rewritten to ACTION_CANCEL.
     */
    private var touchStartIntercepted = false

    /**
     * When null, ACTION_DOWN is dispatched with no interception check.
     */
    private var touchStartIntercepts: List<TouchStartIntercept>? = null

    /**
     * Holds the popup from the latest showTopToast so hideTopToast can dismiss it.
     */
    private var permissionDescToast: PopupWindow? = null

    private var ignoreOnce = false

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.i(TAG, "onCreate")
        // onBeforeCreate runs before super.onCreate, so subclass work that must precede AppCompat
        // setup goes there; onDoCreate runs after it.
        onBeforeCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        onDoCreate(savedInstanceState)
        if (needSetStatusBarBySkinTheme()) {
            setStatusBarBySkinTheme()
        }
        if (needSetNavigationBarBySkinTheme()) {
            setNavigationColorByTheme()
        }
    }

    protected open fun needSetNavigationBarBySkinTheme(): Boolean {
        return true
    }

    protected open fun onBeforeCreate(savedInstanceState: Bundle?) {

    }

    protected open fun onDoCreate(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        LogUtil.i(TAG, "onResume")
        super.onResume()

    }

    override fun onPause() {
        LogUtil.i(TAG, "onPause")
        super.onPause()
    }

    override fun onStart() {
        LogUtil.i(TAG, "onStart")
        super.onStart()
    }

    override fun onStop() {
        LogUtil.i(TAG, "onStop")
        super.onStop()
    }

    override fun onRestart() {
        LogUtil.i(TAG, "onRestart")
        super.onRestart()
    }

    override fun onDestroy() {
        LogUtil.i(TAG, "onDestroy")
        super.onDestroy()
    }


    @CallSuper
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only top-level fragments are reached here; child fragments do not get the intent, unlike
        // onActivityResult, which recurses.
        for (fragment: Fragment in this.supportFragmentManager.fragments) {
            if (fragment is NewIntentListener) {
                fragment.onNewIntent(intent)
            }
        }
    }

    /**
     * 跳转锁控制
     */
    protected open fun jumpLock(): Boolean {
        return false
    }

    open fun <T> getService(clazz: Class<T>): T {
        return ServiceLocator.get<T>(clazz)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 按下时若有拦截者消费了事件，则本次手势的后续事件都改为取消
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Example: the first interceptor returning true sets the flag and stops the loop; the DOWN
        // itself still goes to super, but the MOVE and UP that follow arrive as CANCEL, so views
        // drop the gesture.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchStartIntercepted = false
            touchStartIntercepts?.let { intercepts ->
                for (intercept in intercepts) {
                    if (intercept.onTouchStartIntercept(ev)) {
                        touchStartIntercepted = true
                        break
                    }
                }
            }
        } else if (touchStartIntercepted) {
            ev.action = MotionEvent.ACTION_CANCEL
        }
        return super.dispatchTouchEvent(ev)
    }


    private fun initConfiguration() {
        // A fresh Configuration carries only the locale and, from resetConfig, the ui mode, and
        // applyOverrideConfiguration applies it over the activity's own configuration.
        val newConfig = Configuration()
        newConfig.setLocale(Locale.CHINA)

        Locale.setDefault(Locale.CHINA)
        // LocaleList exists only from API 24, so older devices get the single locale alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(Locale.CHINA)
            LocaleList.setDefault(localeList)
            newConfig.setLocales(localeList)
        }
        resetConfig(newConfig)
    }

    override fun attachBaseContext(newBase: Context) {
        // Must run before super.attachBaseContext, because applyOverrideConfiguration throws once
        // the activity's resources have been created.
        initConfiguration()
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun resetConfig(newConfig: Configuration) {
        // Activities without the Skinable annotation are pinned to light mode both in the override
        // configuration and in the AppCompat delegate.
        if (!isActivitySupportSkin(this)) {
            newConfig.uiMode = Configuration.UI_MODE_NIGHT_NO
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        }
        // Classes are matched by simple name, so these two skip the override and keep their
        // config, though Locale.setDefault has already run; renaming either class changes this.
        if (javaClass.simpleName != "EditorDocumentHostActivity" && javaClass.simpleName != "NewEditorDocumentHostActivity") {
            applyOverrideConfiguration(newConfig)
        }
    }


    override fun getAssets(): AssetManager {
        // Asset lookups go through the same Resources the activity uses, so they follow the
        // override configuration.
        return resources.getAssets()
    }

    /**
     * 此页面是否需要加入皮肤的支持
     */
    protected open fun isActivitySupportSkin(activity: AppCompatActivity): Boolean {
        // Checks the annotation on the concrete runtime class of the given activity.
        return activity.javaClass.getAnnotation(AppSkinService.Skinable::class.java) != null
    }


    override fun setTheme(resId: Int) {
        super.setTheme(resId)
        // Also themes the base context, so lookups made through it see the same theme as the
        // activity.
        baseContext.setTheme(resId)
    }


    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        // Activity.startActivity(intent, options) routes through startActivityForResult with code
        // -1, so plain starts get the enter animation too.
        super.startActivityForResult(intent, requestCode, options)
        LogUtil.i(TAG, "startActivityForResult")
        if (needStartOtherActivityAnimation()) {
            overridePendingTransitionEnter()
        }
    }

    protected open fun overridePendingTransitionEnter() {
            overridePendingTransition(R.anim.resource_anim_slide_from_right, R.anim.resource_anim_slide_to_left)
    }

    override fun finish() {
        // The exit transition is set after super.finish.
        super.finish()
        LogUtil.i(TAG, "finish")
        if (needFinishAnimation()) {
            overridePendingTransitionExit()
        }
    }

    protected open fun overridePendingTransitionExit() {
            overridePendingTransition(R.anim.resource_anim_slide_from_left, R.anim.resource_anim_slide_to_right)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val supportFragmentManager = this.supportFragmentManager
        onActivityResultToFragment(supportFragmentManager, requestCode, resultCode, data)
    }

    /**
     * Depth-first over the whole fragment tree: children are visited whether or not their parent
     * implements NewIntentListener.
     */
    private fun onActivityResultToFragment(supportFragmentManager: FragmentManager, requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is NewIntentListener) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
            onActivityResultToFragment(fragment.childFragmentManager, requestCode, resultCode, data)
        }
    }


    @CallSuper
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Like onNewIntent, only top-level fragments are notified.
        for (fragment: Fragment in this.supportFragmentManager.fragments) {
            if (fragment is NewIntentListener) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onBackPressed() {
        // Order: activity listeners (last added first), then fragments (last first), then
        // BackPressHelper and the default handling; the first consumer ends the chain.
        if (onBackPressIntercept()) {
            return
        }
        if (onDispatchFragmentBackPress()) {
            return
        }
        BackPressHelper.onBackPressed(this)
        super.onBackPressed()
    }

    protected open fun onDispatchFragmentBackPress(): Boolean {
        val supportFragmentManager = this.supportFragmentManager
        val fragments = supportFragmentManager.fragments
        // Walks from the end of the fragment list, so the most recently added fragment gets the
        // first chance to consume.
        for (i in fragments.size - 1 downTo 0) {
            val fragment = fragments[i]
            if (fragment is BackPressListener) {
                if (fragment.onBackPressed()) {
                    LogUtil.i(TAG, "Back press consumed by :$fragment")
                    return true
                }
            }
        }
        return false

    }


    protected open fun needFinishAnimation(): Boolean {
        return true
    }

    /**
     * 跳转到其他Activity时匹配动画
     */
    protected open fun needStartOtherActivityAnimation(): Boolean {
        return true
    }

    /**
     * 是否需要根据皮肤切换状态栏
     */
    protected open fun needSetStatusBarBySkinTheme(): Boolean {
        return true
    }

    /**
     * 不同皮肤设置不同的状态栏字体颜色
     */
    protected fun setStatusBarBySkinTheme() {
        val appSkinService = getService(AppSkinService::class.java)
        // The !! throws if the locator returns null; the flag is true when a skin is available or
        // the activity is not skinnable at all.
        val isSkinSupported = appSkinService!!.isSkinAvailable(this) || !isActivitySupportSkin(this)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, getDefaultStatusBarColor()), isSkinSupported)
    }

    /**
     * 获取状态栏的默认颜色
     */
    @ColorRes
    protected open fun getDefaultStatusBarColor(): Int {
        return R.color.base_default_status_bar_color
    }


    /**
     * 获取导航栏的默认颜色
     */
    @ColorRes
    protected open fun getDefaultNavigationBarColor(): Int {
        return R.color.base_default_navigation_bar_color
    }

    /**
     * 隐藏导航栏底部虚拟按键
     */
    protected fun hideNavigationBar() {
        ViewUtils.setNavigationBarVisible(this, false)
    }


    open fun showTopToast(title: String?, desc: String?) {
        // Each call builds a new PopupWindow and overwrites the stored reference.
        permissionDescToast = PopupWindow(this)
        val topToastView: View = layoutInflater.inflate(R.layout.facade_snackbar, null)
        val titleTextView: TextView = topToastView.findViewById(R.id.title)
        val descTextView: TextView = topToastView.findViewById(R.id.desc)
        titleTextView.setText(title)
        descTextView.setText(desc)
        permissionDescToast?.apply {
            // A background drawable lets the popup receive outside touches, so isOutsideTouchable
            // can dismiss it.
            setBackgroundDrawable(BitmapDrawable())
            contentView = topToastView
            isOutsideTouchable = true
            // Anchored to the decor view at the top, 200 pixels down on the y axis.
            showAtLocation(window.decorView, Gravity.TOP, 0, 200)
        }
    }


    open fun hideTopToast() {
        permissionDescToast?.let {
            it.dismiss()
            permissionDescToast = null
        }
    }

    open fun addBackDispatcher(backPressListener: BackPressListener) {
        // Duplicates are skipped by equals, so adding the same listener twice does not make it run
        // twice.
        if (mBackListeners.contains(backPressListener)) {
            return
        }
        mBackListeners.add(backPressListener)
    }

    open fun removeBackDispatcher(backPressListener: BackPressListener) {
        mBackListeners.remove(backPressListener)
    }

    /**
     * 用于分发back事件
     *
     * @return true则拦截剩余事件
     */
    private fun onBackPressIntercept(): Boolean {
        for (i in mBackListeners.indices.reversed()) {
            val listener = mBackListeners[i]
            if (listener.onBackPressed()) {
                LogUtil.i(TAG, "onBackPressed intercept ")
                return true
            }
        }
        return false
    }

    protected fun setNavigationColorByTheme() {
        val appSkinService = getService(AppSkinService::class.java)
        val isSkinSupported = appSkinService!!.isSkinAvailable(this) || !isActivitySupportSkin(this)
        val barColor = ContextCompat.getColor(this, getDefaultNavigationBarColor())
        // The bar color comes from getDefaultNavigationBarColor; light-mode button styling follows
        // the same skin test as the status bar.
        window.navigationBarColor = barColor
        ViewUtils.setNavigationBarLightMode(window, isSkinSupported)
    }
}
