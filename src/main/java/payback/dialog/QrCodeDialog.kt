/*
 * A bottom sheet that asks the user to finish payment by scanning with WeChat or Alipay on another
 * phone, and for WeChat it draws qrUrl as a QR code image. All the work happens in the
 * constructor: it sizes and expands the sheet, attaches the close, show and dismiss listeners,
 * builds the bitmap when needed and sets the title and description texts for payType. For Alipay
 * only the texts are set; no image is assigned here.
 */
package payback.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ViewUtils
import com.evtedor.setting.R
import com.evtedor.setting.profile.DialogClickListener
import com.evtedor.setting.profile.PayType
import app.setting.dialog.QrCodePayDialogBinding
import density.DensityUtils
import dialog.BottomSheetDialogWrapper
import app.dialog.ActivityDismissListener
import app.dialog.ActivityShowListener
import java.util.Hashtable

class QrCodeDialog(
    mContext: Activity,
    private val payType: PayType,
    qrUrl:String
) : BottomSheetDialogWrapper(mContext, R.style.WidgetsBottomSheetDialog) {

    private val binding = QrCodePayDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // 设置dialog显示位置
        window?.setGravity(Gravity.BOTTOM)

        //设置dialog宽度
        val dm: DisplayMetrics = mContext.resources.displayMetrics
        // Full screen width on phones, a fixed 480dp on tablets.
        var windowWidth = dm.widthPixels
        if (DeviceUtils.isTablet(mContext)) {
            windowWidth = ViewUtils.dp2px(mContext, 480f)
        }
        window?.setLayout(
            windowWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        //默认展开dialog
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // The sheet is forced to the expanded state only when the Material container view is
        // found, skipping the collapsed peek state.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        binding.closeSheetIv.setOnClickListener(DialogClickListener(this))
        setOnShowListener(ActivityShowListener(mContext, 1))
        setOnDismissListener(ActivityDismissListener(mContext, 1))

        // The code is rendered as a 300dp square at device density, with error correction level H,
        // UTF-8 text and a one-module margin passed as encoding hints.
        if(payType == PayType.WX_PAY){
            val width = DensityUtils.dpToPx(300).toInt()
            val height = DensityUtils.dpToPx(300).toInt()
            //配置参数
            val hashtable = Hashtable<EncodeHintType, Any>()
            hashtable[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hashtable[EncodeHintType.CHARACTER_SET] = "utf-8"
            hashtable[EncodeHintType.MARGIN] = 1
            val bitMatrix =
                MultiFormatWriter().encode(qrUrl, BarcodeFormat.QR_CODE, width, height, hashtable)
            //生成二维码
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Copies the BitMatrix pixel by pixel: set bits become opaque black and clear bits
            // become opaque white.
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix[x, y]) {
                        bitmap.setPixel(x, y, 0xff000000.toInt())
                    } else {
                        bitmap.setPixel(x, y, 0xffffffff.toInt())
                    }
                }
            }
            binding.qrCodeIv.setImageBitmap(bitmap)
        }

        binding.tvTitle.text = if(this.payType == PayType.WX_PAY) "请使用微信扫码完成支付" else "请使用支付宝扫码完成支付"
        binding.tvDesc.text = if(this.payType == PayType.WX_PAY) "本机未安装微信，请使用已安装微信的手机扫码支付" else "本机未安装支付宝，请使用已安装支付宝的手机扫码支付"
    }

}
