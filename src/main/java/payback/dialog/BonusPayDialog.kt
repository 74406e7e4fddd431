/*
 * Shows a discount payback dialog whose price, period and struck-through original price come from
 * the PayBackStyle that matches the pay type selected at open time, alongside a countdown and a
 * background that rotates without stopping. The constructor does all the setup: it picks the pay
 * type from the select flags, binds the texts, wires the clicks, then starts a one-second Timer
 * whose task moves onto the UI thread to call updateCountdown. Tapping pay passes the product and
 * chosen type to onConfirmPay before dismissing, and closing calls onBack first. dismiss stops
 * both the rotation and the timer.
 */
package payback.dialog

import agreement.setAgreementText
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import com.evtedor.app.contract.setting.ProProduct
import com.evtedor.app.util.DeviceUtils
import com.evtedor.setting.R
import com.evtedor.setting.model.PayBackDialogParam
import com.evtedor.setting.model.PayBackStyle
import com.evtedor.setting.profile.PayType
import app.setting.dialog.PaybackOneBinding
import density.DensityUtils
import java.util.Timer
import java.util.TimerTask

/**
 * 优惠弹窗
 */
public class BonusPayDialog(
    mContext: FragmentActivity,
    payParam: PayBackDialogParam,
    onBack: () -> Unit,
    onConfirmPay: (ProProduct, PayType) -> Unit,
) : BasePayDialog(mContext){

    val activity: FragmentActivity = mContext
    private val mOnShowTip = onBack
    private val paramModel = payParam
    private val onConfirmPay = onConfirmPay
    override val TYPE_KEY = "bonus"
    private val mBinding: PaybackOneBinding = PaybackOneBinding.inflate(layoutInflater)

    /**
     * Stays on WeChat pay when neither PayBackStyle is marked select.
     */
    private var comfirmPayType:PayType = PayType.WX_PAY;
    private var selectPayModel:PayBackStyle ?= null;
    /**
     * Counted in seconds; replaced by the style's countdown when that is non-null.
     */
    private var countdownSecond = 10 * 60;   //倒计时10分钟
    private val timer = Timer()
    /**
     * Runs on the Timer's own background thread, so the view update is posted to the UI thread.
     */
    private val task: TimerTask = object : TimerTask() {
        override fun run() {
            activity.runOnUiThread {
                updateCountdown()
            }
        }
    }

    init {
        setContentView(mBinding.root)

        window?.setDimAmount(0.75f)
        var windowWidth = mContext.resources.displayMetrics.widthPixels
        if (DeviceUtils.isTablet(mContext)) {
            windowWidth = DensityUtils.dpToPx(400).toInt()
        }
        val layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout(windowWidth, layoutHeight)

        paramModel.aliPay?.let {
            if(it.select){
                selectPayType(PayType.ALI_PAY)
            }
        }

        // Checked after aliPay, so when both are marked select the WeChat choice wins.
        paramModel.wxPay?.let {
            if(it.select){
                selectPayType(PayType.WX_PAY)
            }
        }

        // Resolved once here; later taps on the pay options only swap the check icons and leave
        // these price texts as bound now.
        selectPayModel = if(comfirmPayType == PayType.WX_PAY) paramModel.wxPay else paramModel.aliPay;
        mBinding.licenseTv.setAgreementText("#ffffff")
        mBinding.discountPriceTv.text= selectPayModel?.discountAmount?.toString();
        mBinding.productNameTv.text = selectPayModel?.periodDesc
        mBinding.priceTv.text = selectPayModel?.price
        mBinding.averagePriceTv.text = selectPayModel?.discountDesc
        var originPrice = SpannableString(selectPayModel?.originalPrice?:"");
        // The span covers the whole string; with a null original price the string is empty and the
        // span covers 0..0.
        originPrice.setSpan(StrikethroughSpan(), 0, originPrice.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mBinding.originPriceTv.text = originPrice
        this.countdownSecond = selectPayModel?.countdown?:this.countdownSecond

        mBinding.wxPayIv.setOnClickListener { selectPayType(payType = PayType.WX_PAY) };
        mBinding.wxPayTv.setOnClickListener { selectPayType(payType = PayType.WX_PAY) };
        mBinding.aliPayIv.setOnClickListener { selectPayType(payType = PayType.ALI_PAY) };
        mBinding.aliPayTv.setOnClickListener { selectPayType(payType = PayType.ALI_PAY) };
        mBinding.closeIv.setOnClickListener {
            mOnShowTip.invoke()
            dismiss()
        };
        mBinding.payBtn.setOnClickListener {
            onConfirmPay.invoke(paramModel.toProduct(comfirmPayType),comfirmPayType)
            dismiss()
            onPayConfirmed()
        };
        // With no initial delay the first tick runs at once, so the display starts one second
        // below the stored value.
        timer.schedule(task,0,1000);     //开启定时任务

        val bgContainer = mBinding.bgIv
        startBgRotation(bgContainer)

    }

    //更新定时器
    private fun updateCountdown() {
        // Decrements before formatting. For example 3725 becomes 3724, shown as 01:02:04
        // (3724/3600=1, 3724%3600/60=2, 3724%60=4).
        countdownSecond --;
        val hour = countdownSecond/3600;
        val minute = countdownSecond%3600/60;
        val second = countdownSecond%60;
        mBinding.leftHourTv.setText(String.format("%02d", hour))
        mBinding.leftMinTv.setText(String.format("%02d", minute))
        mBinding.leftSecondsTv.setText(String.format("%02d", second))
    }

    //开启背景旋转动画
    fun startBgRotation(view: View) {
        // Each linear 8-second full turn schedules the next one when it ends; a cancelled
        // ViewPropertyAnimator skips its end action, which is how dismiss ends the loop.
        view.animate().rotationBy(360f).setDuration(8000).setInterpolator(LinearInterpolator())
            .withEndAction {
                // 动画结束后再次调用此函数实现匀速旋转
                startBgRotation(view)
            }.start()
    }

    private fun selectPayType(payType:PayType){
        comfirmPayType = payType;
        mBinding.wxPayIv.setImageResource(if(comfirmPayType == PayType.WX_PAY) R.drawable.setting_ic_pro_checked else R.drawable.setting_ic_pro_checked_normal)    //微信
        mBinding.aliPayIv.setImageResource(if(comfirmPayType == PayType.ALI_PAY) R.drawable.setting_ic_pro_checked else R.drawable.setting_ic_pro_checked_normal)    //支付宝
    }

    /**
     * Cancelling the timer stops further ticks from posting updates to the views of a closed
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        mBinding.bgIv.animate().cancel()
        try {
            timer.cancel()
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

}
