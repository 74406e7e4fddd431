/*
 * Observes ProActivity2's LiveData streams, one observer per type code. Each emitted value is cast
 * to what that stream carries, then passed to the matching ProActivity2 method. Boolean streams
 * drive loading, the failure notice, submit visibility, pay success and the subscribe dialog.
 * Other streams deliver a subscription response, a pay URL or a pop-up style, whose style string
 * picks one of three pay-back dialogs wired with ProActivity2-bound callbacks. Any other type code
 * treats the value as a URL for the QR-code web page.
 */
package com.evtedor.setting.profile

import androidx.lifecycle.Observer
import com.evtedor.app.contract.RouteService
import com.evtedor.setting.account.model.NewSubscribeResponse
import app.payback.PayBackStyleWithParam
import payback.dialog.BonusPayDialog
import payback.dialog.RightsPayDialog
import payback.dialog.ServicePayDialog

class ProActivityObserver(
    val target: ProActivity2,
    val type: Int
) : Observer<Any> {

    /**
     * Each cast must match the stream the observer is registered on. A value of another type, or a
     * null reaching a non-null cast, throws.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            OBS_PAY_LOADING -> target.handlePayLoading(t as Boolean)
            OBS_PAY_FAILED -> target.onPayFailedNotice(t as Boolean)
            OBS_SUBMIT_VISIBILITY -> target.updateSubmitVisibility(t as Boolean)
            OBS_PAY_SUCCESS -> target.observePaySuccess(t as Boolean)
            OBS_SHOW_SUBSCRIBE -> target.showSubscribeDialogIfNeeded(t as Boolean)
            OBS_SUBSCRIBE_RESPONSE -> target.setSubscribeResponse(t as NewSubscribeResponse)
            OBS_POP_UP_WINDOW -> {
                val popType = t as PayBackStyleWithParam
                // A style not matched here is ignored, so no dialog appears for it.
                when (popType.getStyle()) {
                    "red_envelope_full_screen" -> {
                        BonusPayDialog(
                            target, popType.getPayBackDialogParam(),
                            RedEnvelopeDismissAction(target),
                            RedEnvelopePayAction(target)).show()
                    }
                    "regular_gradient_window" -> {
                        ServicePayDialog(
                            target, popType.getPayBackDialogParam(),
                            GradientWindowDismissAction(target),
                            GradientWindowPayAction(target)).show()
                    }
                    "system_style" -> {
                        // For the system style, the second callback plays the submit button's
                        // press animation instead of paying directly.
                        RightsPayDialog(
                            target, popType.getPayBackDialogParam(),
                            SystemStyleDismissAction(target),
                            SystemStylePriceAction(target)).show()
                    }
                }
            }
            OBS_PAY_URL -> target.openPayUrl(t as String)
            else -> {
                // Null or empty URLs are skipped. Otherwise the route is built with the URL under
                // "web_url" and navigated to.
                val url = t as String?
                if (!url.isNullOrEmpty()) {
                    val card = target.getService(RouteService::class.java)
                            .build("/common/web/qrCodeActivity")
                    card.withString("web_url", url)
                    card.navigation()
                }
            }
        }
    }

    private companion object {
        const val OBS_PAY_LOADING = 0
        const val OBS_PAY_FAILED = 1
        const val OBS_SUBMIT_VISIBILITY = 2
        const val OBS_PAY_SUCCESS = 3
        const val OBS_SHOW_SUBSCRIBE = 4
        const val OBS_SUBSCRIBE_RESPONSE = 5
        const val OBS_POP_UP_WINDOW = 6
        const val OBS_PAY_URL = 7
    }
}
