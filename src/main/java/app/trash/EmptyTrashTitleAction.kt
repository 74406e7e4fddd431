/*
 * Title-bar action on the trash page that asks for confirmation before the trash is emptied. The
 * dialog's left button gets a TrashListener of kind 1, which cancels. The right button gets kind
 * 2, which leads to TrashFragment.onEmptyTrashConfirmed.
 */
package app.trash

import android.view.View
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.list.R
import androidx.core.content.ContextCompat
import app.locator.ServiceLocator
import app.widgets.CommonAlertDialog
import java.util.LinkedHashMap

class EmptyTrashTitleAction(
    private val host: TrashFragment,
    title: CharSequence,
    colorRes: Int
) : CommonTitleBar.Builder.TitleMenuItem(title, colorRes) {

    override fun performAction(view: View?) {
        val fragment = host
        val builder = CommonAlertDialog.Builder(fragment.getContext())
        builder.setTitle(fragment.getText(R.string.MubuNative_List_EmptyTrash))
        builder.setLeftText(fragment.getText(R.string.MubuNative_List_Cancel))
        builder.setRightText(fragment.getText(R.string.MubuNative_List_Empty))
        // Both getContext()!! calls need the host fragment to still be attached when the action
        // fires; otherwise they throw.
        builder.setLeftTextColor(ContextCompat.getColor(fragment.getContext()!!, R.color.base_color_g700))
        builder.setRightTextColor(ContextCompat.getColor(fragment.getContext()!!, R.color.base_color_r650))
        builder.setMessage(fragment.getText(R.string.MubuNative_List_EmptyTrashHint))
        builder.setCancelable(false)
        builder.setLeftListener(TrashListener(fragment, 1))
        builder.setRightListener(TrashListener(fragment, 2))
        builder.create().show()
        // The click event is logged on every tap with an empty parameter map, whichever dialog
        // button is later chosen.
        val statService = ServiceLocator.get(AnalyticService::class.java)
        statService.trackPage("client_mobile_emptybin_click", LinkedHashMap())
    }
}
