/*
 * Builds a plain dialog in code: a vertical layout with 20 dp padding holds an info text and a
 * close text that dismisses the dialog. setData fills the info text with four lines from a
 * subscription response and shows the renewal time as a date.
 */
package payback.dialog

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtedor.setting.account.model.NewSubscribeResponse
import density.DensityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 自动续费详情：订阅方案、下次扣费日期与金额、支付方式
 */
class SubscribeResultDialog(activity: Activity) : Dialog(activity) {

    private val infoView = TextView(activity)

    init {
        val padding = DensityUtils.dp2px(20).toInt()
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(infoView)
        val closeView = TextView(activity)
        closeView.text = "我知道了"
        closeView.setPadding(0, padding, 0, 0)
        closeView.setOnClickListener { dismiss() }
        layout.addView(closeView)
        setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * SimpleDateFormat uses the device's default time zone, so the same renewal instant can show a
     * different day in another zone.
     */
    fun setData(response: NewSubscribeResponse) {
        // renewal_at is epoch milliseconds.
        val nextPayDay = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(response.renewal_at))
        // A null product name leaves the plan line empty after its label.
        infoView.text = "订阅方案：${response.productName ?: ""}\n" +
                "下次扣费日期：$nextPayDay\n" +
                "下次扣费金额：¥${response.getRenewalPriceText()}\n" +
                "支付方式：${response.getPayTypeText()}"
    }
}
