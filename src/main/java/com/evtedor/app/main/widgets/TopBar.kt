/*
 * A vertical header view whose layout holds a title bar, a no-network banner, a bind-phone banner
 * and a container for an optional anonymous banner. Lookups in onFinishInflate fill the child
 * fields, and methods that use !! on them throw if those lookups have not yet filled them.
 * setupTitleBar routes left clicks through handleLeftClick, and updateTitleBar applies a
 * TopBarConfig. Size changes go to an optional listener, and updateNetworkState toggles the
 * no-network banner only while the bar is visible.
 */
package com.evtedor.app.main.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.calroren.DelegatingClickListener
import com.evtedor.app.contract.mainpage.TopBarConfig
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.main.R
import com.evtedor.app.widgets.BindPhoneBanner
import com.evtedor.app.widgets.NoNetworkBanner
import com.evtedor.app.widgets.R as WidgetsR
import java.util.LinkedList

class TopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Receives the new width and height from each onSizeChanged call on this bar.
     */
    interface OnSizeChangeListener {

        fun onSizeChange(w: Int, h: Int)
    }

    /**
     * handleLeftClick reads this at click time, so setting it after setupTitleBar still takes
     * effect; null means a back press.
     */
    private var leftClickListener: View.OnClickListener? = null
    private var sizeChangeListener: OnSizeChangeListener? = null

    private var bannerContainer: FrameLayout? = null
    private var noNetworkBanner: NoNetworkBanner? = null
    private var bindPhoneBanner: BindPhoneBanner? = null
    private var titleBar: CommonTitleBar? = null

    init {
        orientation = VERTICAL
        View.inflate(getContext(), R.layout.main_top_bar, this)
    }

    /**
     * Created on the first show and kept afterwards, so later hide and show calls reuse one view
     * and its click handler.
     */
    private var anonymousBanner: View? = null

    fun setAnonymousBannerVisible(show: Boolean, routeService: RouteService) {
        if (show) {
            if (anonymousBanner == null) {
                // Inflated with no parent so it can be added to and removed from bannerContainer
                // later.
                anonymousBanner = View.inflate(context, R.layout.main_anonymous_banner, null)
                anonymousBanner!!.setOnClickListener {
                    // The click builds the login route with init_status 1 and the new-task flag,
                    // then navigates.
                    val postcard = routeService.build("/login/activity")
                    postcard.withInt("init_status", 1)
                    postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    postcard.navigation()
                }
            }
            // The same instance is reused on each show call and is only added when it has no parent yet.
            if (anonymousBanner!!.parent == null) {
                bannerContainer!!.addView(anonymousBanner)
            }
        } else {
            // If the banner was never created, hiding does nothing.
            anonymousBanner?.let {
                bannerContainer!!.removeView(it)
            }
        }
    }

    /**
     * The child fields stay null until these lookups run.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleBar = findViewById(R.id.mCommonTitleBar)
        noNetworkBanner = findViewById(R.id.mNoNetworkBanner)
        bindPhoneBanner = findViewById(R.id.mBindPhoneBanner)
        bannerContainer = findViewById(R.id.banner)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangeListener?.onSizeChange(w, h)
    }

    fun setLeftClickListener(l: View.OnClickListener?) {
        leftClickListener = l
    }

    fun setOnSizeChangeListener(sizeChangeListener: OnSizeChangeListener?) {
        this.sizeChangeListener = sizeChangeListener
    }

    fun setOnTitleDoubleClickListener(l: View.OnClickListener?) {

        // Replaces any click listener already on the title bar, and throws if titleBar was not
        // found.
        titleBar!!.setOnClickListener(

            DelegatingClickListener(l, 0)
        )
    }

    fun setupTitleBar(activity: Activity) {
        titleBar?.run {

            // Half a dp in pixels, rounded by adding 0.5 before truncating: at density 3.0, 1.5 +
            // 0.5 gives 2; at density 1.0, 0.5 + 0.5 gives 1. It uses the system display metrics,
            // not this view's resources.
            setDividerHeight((Resources.getSystem().displayMetrics.density * 0.5f + 0.5f).toInt())
            setLeftClickListener { v -> handleLeftClick(this@TopBar, activity, v) }
            // Paddings are plain integers from resources and are passed without density
            // conversion; the left container gets no right padding and the right container no left
            // padding.
            val leftPadding: Int = this@TopBar.resources.getInteger(R.integer.ListTitleLeftPadding)
            val topPadding: Int = this@TopBar.resources.getInteger(R.integer.ListTitleTopPadding)
            val bottomPadding: Int = this@TopBar.resources.getInteger(R.integer.ListTitleBottomPadding)
            setLeftContainerPadding(leftPadding, topPadding, 0, bottomPadding)

            setRightContainerPadding(
                0,
                topPadding,
                this@TopBar.resources.getInteger(R.integer.ListTitleRightContainerRightPadding),
                bottomPadding
            )
        }
    }

    fun updateTitleBar(topBarConfig: TopBarConfig) {

        val visibility: Int = topBarConfig.visibility
        titleBar?.run {
            // The whole bar follows the configured visibility, not only the title bar
            this@TopBar.visibility = visibility
            // A hidden config returns before the icon, title or actions are touched, so they keep
            // their old values until the next visible config.
            if (visibility != View.VISIBLE) {
                return
            }
            setLeftIconVisibility(if (topBarConfig.showBackArrow) View.VISIBLE else View.GONE)
            setLeftText(topBarConfig.title)
            setLeftTextSizePx(topBarConfig.titlePxSize)
            val actionList: LinkedList<CommonTitleBar.RightAction>? = topBarConfig.actionList
            // A non-null list, even an empty one, shows the right area and replaces all actions in
            // list order; a null list hides the area but leaves the old actions in place.
            if (actionList != null) {
                setRightVisible(true)
                removeAllRightActions()
                for (action in actionList) {
                    addRightAction(action)
                }
            } else {
                setRightVisible(false)
            }
        }
    }

    fun setTitleAndActionListeners(titleClickListener: View.OnClickListener?, actionClickListener: View.OnClickListener?) {

        // Does nothing if the bind-phone banner was not found; the two listeners are wrapped with
        // 1 and 2.
        bindPhoneBanner?.run {
            val title: TextView = findViewById(WidgetsR.id.common_bar_title)
            val action: TextView = findViewById(WidgetsR.id.common_bar_action)
            title.setOnClickListener(DelegatingClickListener(titleClickListener, 1))
            action.setOnClickListener(DelegatingClickListener(actionClickListener, 2))
        }
    }

    fun setActionVisible(b: Boolean) {
        bindPhoneBanner?.run {

            // Toggling the action also shows the whole banner, undoing hideBindPhoneBanner.
            visibility = View.VISIBLE

            findViewById<TextView>(WidgetsR.id.common_bar_action)?.run {
                visibility = if (b) View.VISIBLE else View.GONE
            }
        }
    }

    fun hideBindPhoneBanner() {

        bindPhoneBanner?.visibility = View.GONE
    }

    companion object {

        const val DEFAULT_FLAG = 0

        // Uses the custom left click listener if set, otherwise falls back to the back press
        @JvmStatic
        fun handleLeftClick(receiver: TopBar, activity: Activity, v: View) {
            val listener = receiver.leftClickListener

            if (listener != null) {

                listener.onClick(v)
            } else {

                activity.onBackPressed()
            }
        }

        @JvmStatic
        fun updateNetworkState(receiver: TopBar, networkState: ConnectionService.NetworkState?) {
            // A null state or a hidden bar leaves the banner as it is, so a disconnect while
            // hidden is not shown until a later call made while visible.
            if (networkState != null && receiver.visibility == View.VISIBLE) {
                receiver.noNetworkBanner!!.visibility = if (networkState.isConnected()) View.GONE else View.VISIBLE
            }
        }
    }
}
