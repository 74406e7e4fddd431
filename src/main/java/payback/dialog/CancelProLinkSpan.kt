/*
 * A clickable text span that, when tapped, passes a fixed cancel-membership page address to the
 * H5PageJumpService fetched from ServiceLocator.
 */
package payback.dialog

import android.text.style.ClickableSpan
import android.view.View
import com.evtedor.app.contract.H5PageJumpService
import app.locator.ServiceLocator

/**
 * 取消会员点击事件
 */
public class CancelProLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        ServiceLocator.get(H5PageJumpService::class.java).setPageUrl("https://assets.example/static/cancelPro.html")
    }
}
