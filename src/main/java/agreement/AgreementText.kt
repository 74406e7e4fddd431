/*
 * Turns the TextView into a consent line with two tappable phrases. Each phrase gets its own
 * ClickableSpan, which on tap opens an H5 page by a different number through the H5PageJumpService
 * from ServiceLocator.
 */
package agreement

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evtedor.app.contract.H5PageJumpService
import app.locator.ServiceLocator

fun TextView.setAgreementText(textColor : String) {
    val text = "已阅读并同意 自动续费 | 会员协议"
    val ssb = SpannableString(text)

    // The ranges come from searching the literal itself, so each span covers only its phrase and
    // stays aligned if the sentence is edited, as long as both phrases remain in it.
    val startIndex1 = text.indexOf("自动续费")
    val endIndex1 = startIndex1 + "自动续费".length
    val startIndex2 = text.indexOf("会员协议")
    val endIndex2 = startIndex2 + "会员协议".length

    ssb.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            ServiceLocator.get(H5PageJumpService::class.java).openH5Page(14)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            // This runs on each draw of the span. Color.parseColor throws IllegalArgumentException
            // if textColor is not a parseable colour string such as "#FF6600".
            ds.color = Color.parseColor(textColor)
        }
    }, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    ssb.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            ServiceLocator.get(H5PageJumpService::class.java).openH5Page(11)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = Color.parseColor(textColor)
        }
    }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.text = ssb
    // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
    this.movementMethod = LinkMovementMethod.getInstance()
}
