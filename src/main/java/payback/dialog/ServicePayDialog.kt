/*
 * Shows a retention dialog whose background is an image loaded with Glide from the
 * popupInterfaceUri of the selected pay style, plus the agreement text and a pay button. The pay
 * type is fixed at construction from the select flags, and nothing in this dialog changes it. Pay
 * passes paramModel.toProduct for that type to onConfirmPay and then dismisses; close calls onBack
 * and dismisses.
 */
package payback.dialog

import agreement.setAgreementText
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.evtedor.app.contract.setting.ProProduct
import com.evtedor.app.util.DeviceUtils
import com.evtedor.setting.model.PayBackDialogParam
import com.evtedor.setting.profile.PayType
import app.setting.dialog.PaybackTwoBinding
import density.DensityUtils
import app.glide.CustomGlideUrl

/**
 * 客服挽留弹窗
 */
public class ServicePayDialog(
    mContext: FragmentActivity,
    payBackDialogParam: PayBackDialogParam,
    onBack: () -> Unit,
    onConfirmPay: (ProProduct, PayType) -> Unit,
) : BasePayDialog(mContext){

    private val activity: FragmentActivity = mContext
    private val mOnBack = onBack
    private val paramModel = payBackDialogParam
    private val onConfirmPay = onConfirmPay
    override val TYPE_KEY = "service"
    private val mBinding: PaybackTwoBinding = PaybackTwoBinding.inflate(layoutInflater)
    /**
     * Used when neither style is marked select.
     */
    private var selectPayType: PayType = PayType.WX_PAY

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
                selectPayType = PayType.ALI_PAY
            }
        }

        // Checked after aliPay, so WeChat wins when both are marked select; the result also
        // decides which style's background image is loaded.
        paramModel.wxPay?.let {
            if(it.select){
                selectPayType = PayType.WX_PAY
            }
        }

        //设置背景地址
        Glide.with(mBinding.payBackTwoBg).load(CustomGlideUrl(if(selectPayType == PayType.WX_PAY) paramModel.wxPay?.popupInterfaceUri else paramModel.aliPay?.popupInterfaceUri)).into(mBinding.payBackTwoBg)
        mBinding.licenseTv.setAgreementText("#ffffff")
        mBinding.closeIv.setOnClickListener {
            mOnBack.invoke()
            dismiss()
        }
        // The callback receives the product before dismiss, and onPayConfirmed runs after the
        // dialog is gone.
        mBinding.payBackTwoBt.setOnClickListener {
            onConfirmPay.invoke(paramModel.toProduct(selectPayType),selectPayType)
            dismiss()
            onPayConfirmed()
        }

    }
}
