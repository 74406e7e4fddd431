/*
 * Shows a rating prompt as a centered dialog with three tappable areas, and reports each step to
 * the statistics service. initView must run first: it inflates the content, wires the clicks and
 * posts show(). show() builds the AlertDialog once and then reuses it. The advise area stores a
 * feedback page URL carrying the account token. The like area opens this app's page in a store
 * chosen by channel. The cancel area closes the dialog. Every close path goes through the single
 * dismiss listener, which records a "close" click.
 */
package app.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.main.R
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.widgets.Alpha8ClickLayout

class FeedbackWidget(
        private val activity: Activity,
        private val channel: String,
        private val analyticService: StatisticsService,
        private val h5PageJumpService: H5PageJumpService,
        private val accountService: AccountService
) {
    /**
     * Only initView sets this. show() dereferences it with !!, so calling show() before initView
     * throws.
     */
    private var contentView: ViewGroup? = null
    /**
     * Created on the first show() and reused afterwards, so the dismiss listener is attached only
     * once.
     */
    private var dialog: AlertDialog? = null


    fun show() {
        val content = contentView!!
        if (dialog == null) {
            val builder = AlertDialog.Builder(activity, R.style.WidgetsDialogStyle)
            builder.setOnDismissListener { onDialogDismiss() }
            // 对话框显示内容
            dialog = builder.setView(content).create()
        }
        // Nothing is shown if the dialog is already visible or the activity is destroyed, yet the
        // sizing and page tracking below still run.
        if (!dialog!!.isShowing && !activity.isDestroyed) {
            try {
                dialog!!.show()
            } catch (e: Exception) {
                Log.e(TAG, "show mDialog err ", e)
            }
        }
        val window = dialog!!.window!!
        // 设置对话框显示位置
        window.setGravity(Gravity.CENTER)
        // 获得窗体属性
        val lp = window.attributes
        // The width is the screen width minus two dp2px(36) margins, clamped to dp2px(360). For
        // example, if these return 1080, 108 and 1080, the width is 864 and is not clamped.
        lp.width = ScreenUtil.getScreenWidth(content.context) - ScreenUtil.dp2px(36) * 2
        if (lp.width > ScreenUtil.dp2px(360)) {
            lp.width = ScreenUtil.dp2px(360)
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = lp
        // The page view is tracked on every call with empty params, even when the dialog was
        // already showing.
        val params = HashMap<String, Any>()
        analyticService.trackPage("evaluation_guide", params)
    }

    /**
     * Android calls this listener for dismiss() and cancel() alike. The advise, like and cancel
     * paths therefore each add a "close" event.
     */
    fun onDialogDismiss() {
        val paramsClick = hashMapOf("button" to "close")
        analyticService.trackPage("evaluation_guide_click", paramsClick)
    }


    //点击意见反馈
    fun onAdviseClick(v: View?) {
        val builder = StringBuilder()
        // Builds "<current url>/client_redirect/new?token=<token>&next=/feedback_talk". With no
        // account, the token part becomes the literal text "null".
        builder.append(h5PageJumpService.getCurrentUrl()).append("/client_redirect/new?token=")
        h5PageJumpService.setPageUrl(builder.append(accountService.account?.token).append("&next=/feedback_talk").toString())
        // Dismissing here also fires onDialogDismiss, so an "advise" click is accompanied by a
        // "close" event.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        val paramsClick = hashMapOf("button" to "advise")
        analyticService.trackPage("evaluation_guide_click", paramsClick)

    }

    /**
     * 点击好评
     *
     * @param v 当前view
     */
    fun onLikeClick(v: View?) {
        val context: Context = activity
        Log.d("AppStorePackageUtils", "channel....$channel")
        val packageName = context.packageName
        // 根据渠道选择应用市场包名
        val marketPkg = when (channel) {
            "store_yingyonghui_cpd" -> "com.yingyonghui.market"
            "tengxun" -> "com.tencent.android.qqdownloader"
            "wandoujia" -> "com.wandoujia.phoenix2"
            "gionee" -> "com.gionee.aora.market"
            "huawei" -> "com.huawei.appmarket"
            "xiaomi" -> "com.xiaomi.market"
            "coolmart" -> "com.yulong.android.coolmart"
            "91" -> "com.dragon.android.pandaspace"
            "GP" -> "com.android.vending"
            "PP" -> "com.pp.assistant"
            "360" -> "com.qihoo.appstore"
            "gfan" -> "com.mappn.gfan"
            "oppo" -> "com.oppo.market"
            "vivo" -> "com.bbk.appstore"
            "lephone" -> "com.lenovo.leos.appstore"
            "baidu" -> "com.baidu.appsearch"
            "goapk" -> "cn.goapk.market"
            "hiapk" -> "com.hiapk.marketpho"
            "meizu" -> "com.meizu.mstore"
            "sougouAD" -> "com.sogou.androidtool"
            "samsung" -> "com.sec.android.app.samsungapps"
            else -> ""
        }
        if (!TextUtils.isEmpty(packageName)) {
            // The link points at this app's own package, not at the chosen store.
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e("AppStorePackageUtils", "launch market...", e)
                // 指定的应用市场不可用时，交给系统默认处理
                try {
                    intent.setPackage(null)
                    context.startActivity(intent)
                } catch (e2: Exception) {
                    Log.e("AppStorePackageUtils", "launch default market...", e2)
                }
            }
        }
        // The "like" click is tracked whether or not any store launched.
        val paramsClick = hashMapOf("button" to "like")
        analyticService.trackPage("evaluation_guide_click", paramsClick)
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * 点击取消
     *
     * @param v
     */
    fun onCancelClick(v: View?) {
        if (dialog != null && dialog!!.isShowing) {
            // cancel() goes through dismissal too, so the listener records it as "close".
            dialog!!.cancel()
        }
    }


    fun initView() {
        //填充view
        contentView = View.inflate(activity, R.layout.main_mubu_feedback_layout, null) as ViewGroup
        val toFeedbackLayout = contentView!!.findViewById<Alpha8ClickLayout>(R.id.mToFeedbackLayout)
        val toMarketLayout = contentView!!.findViewById<Alpha8ClickLayout>(R.id.mToMarketLayout)
        val cancelLayout = contentView!!.findViewById<Alpha8ClickLayout>(R.id.mCancelLayout)
        toMarketLayout.setOnClickListener { onLikeClick(it) }
        cancelLayout.setOnClickListener { onCancelClick(it) }
        toFeedbackLayout.setOnClickListener { onAdviseClick(it) }
        // show() is posted through ThreadUtils rather than called inline, so the dialog appears
        // after initView returns.
        ThreadUtils.post(Runnable { show() })
    }

    companion object {
        private const val TAG = "MubuFeedbackWidget"
    }
}
