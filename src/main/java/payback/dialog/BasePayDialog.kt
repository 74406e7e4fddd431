package payback.dialog

import androidx.fragment.app.FragmentActivity
import app.analytics2.TraceReporter
import com.evtedor.setting.R
import dialog.BaseDialog

/**
 * Base of the retention offers shown when leaving checkout. Each offer names its style in
 * TYPE_KEY, which tags the events reported when it is shown and when its pay button is used.
 */
abstract class BasePayDialog(context: FragmentActivity) : BaseDialog(context, R.style.WidgetsDialogStyle) {

    abstract val TYPE_KEY: String

    fun getPayType(): String = TYPE_KEY

    override fun show() {
        super.show()
        // Reported after super.show(), so the show event is tracked only once showing has been
        // asked for.
        TraceReporter.trackEvent("cm_popup_quitpurchase_show", trackParams())
    }

    /**
     * Subclasses call this from their pay button; it only reports, and starting the payment stays
     * with them.
     */
    protected fun onPayConfirmed() {
        TraceReporter.trackEvent("cm_popup_quitpurchase_click", trackParams())
    }

    /**
     * Both events carry the same params: type from TYPE_KEY and page fixed to purchase.
     */
    private fun trackParams(): Map<String, Any?> = hashMapOf("type" to getPayType(), "page" to "purchase")
}
