/*
 * Shows a purchase banner with a text line and an action button, and reports the chosen entrance
 * to a caller-set listener when the banner is tapped. updateEntrance reads the cached entrance
 * list from preferences and picks the entry to show. showPendingOrder switches the banner to a
 * pending-order message. isShowQuitPay records which of these two modes is active.
 */
package com.evtedor.app.list

import app.analytics2.TraceReporter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtedor.app.facade.net.PurchaseEntrance
import com.evtedor.app.facade.net.PurchaseEntranceResponse
import com.evtedor.app.util.DeviceUtils
import app.settings.AppPreferences
import app.listbanner.BannerVipClickListener

/**
 * features: banner vip
 */
class BannerVip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Entrance currently on screen and handed to the click listener. It is null in pending-order
     * mode and stays null or stale when the default entrance is shown.
     */
    private var mCurrentObtainActivity: PurchaseEntrance? = null

    private var mBannerClickListener: ((purchaseEntrance: PurchaseEntrance?) -> Unit)? = null

    private var mBannerRoot: RelativeLayout? = null
    private var mContent: TextView? = null
    private var mCloseIcon: ImageView? = null
    private var mActionButton: TextView? = null

    /**
     * The first successful updateEntrance shows the first eligible entry, and later calls pick one
     * at random.
     */
    private var isFirstShow = true

    /**
     * 是否显示待支付订单
     */
    private var isShowQuitPay = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.list_banner_vip, this, true)
        mBannerRoot = view.findViewById(R.id.bannerRoot)
        mContent = view.findViewById(R.id.bannerVipContent)
        mCloseIcon = view.findViewById(R.id.bannerClose)
        mActionButton = view.findViewById(R.id.bannerBt)
        mCloseIcon?.setOnClickListener(BannerVipClickListener(this, 0))
        // Unwraps ContextWrapper layers until an Activity is found. If no Activity is found, the
        // cast below throws, so the view must be created from an Activity-based context.
        var activity = context
        while (activity !is Activity && activity is ContextWrapper) {
            activity = activity.baseContext
        }
        if (DeviceUtils.isPad(activity as Activity)) {
            mContent?.textSize = 14f
        }
        mBannerRoot?.setOnClickListener(BannerVipClickListener(this, 1))
    }

    companion object {
        const val STYLE_DEFAULT = 0

        @JvmStatic
        fun onBannerClick(bannerVip: BannerVip, v: View) {
            // The listener receives the current entrance, which is null in pending-order mode.
            bannerVip.mBannerClickListener?.invoke(bannerVip.mCurrentObtainActivity)
        }
    }

    fun isQuitPayShown() = isShowQuitPay

    /**
     * The scene is reported only on the switch into pending-order mode, so repeated calls report
     * it once until updateEntrance resets the flag. The current entrance is cleared so a tap
     * passes null.
     */
    fun showPendingOrder() {
        if (!isQuitPayShown()) {
            TraceReporter.instance.reportScene("cm_vipbanner_quitpay_show")
        }
        this.mCurrentObtainActivity = null
        isShowQuitPay = true
        mContent?.text = "你有 1 笔高级版订单待支付"
        mActionButton?.text = "查看"
    }

    /**
     * 更新权益入口
     */
    fun updateEntrance() {
        // Clearing the flag lets the next showPendingOrder report its scene again.
        isShowQuitPay = false
        val model = AppPreferences.preferences.getObject(
            "key_purchase_entrance_list",
            PurchaseEntranceResponse::class.java
        )
        // When nothing is cached or the list is empty, the banner keeps whatever text it already
        // had.
        if (model != null && model.list.isNotEmpty()) {
            val belongDocumentIds = "开通高级版"
            // Drops every entry whose main title contains the default-entrance label, so only
            // other offers remain.
            val entrance = model.list.filter { !it.mainTitle.contains(belongDocumentIds) }

            /**
             * 没有可展示的权益了，展示默认入口
             */
            if (entrance.isEmpty()) {
                mContent?.text = "享无限文档主题等权益"
                mActionButton?.text = "开通高级版"
                return
            }
            //提前设置第一条
            val entrancePurchase = if (isFirstShow) {
                isFirstShow = false
                entrance.first()
            } else {
                    entrance.random()
            }
            mCurrentObtainActivity = entrancePurchase
            // When subTitle is null, the text ends with a trailing space.
            mContent?.text = "${entrancePurchase.mainTitle} ${entrancePurchase.subTitle ?: ""}"
            val actionButtonText = entrancePurchase.btnText
            // When there is no button text, the button falls back to the default-entrance label.
            mActionButton?.text = actionButtonText ?: belongDocumentIds
        }
    }

    fun setBannerClickListener(listener: (purchaseEntrance: PurchaseEntrance?) -> Unit) {
        mBannerClickListener = listener
    }
}
