package app.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.payback.ProPayViewModel

/**
 * Tells the activity's pay view model that its pay popup (type 1) is showing.
 */
class ActivityShowListener(private val activity: Activity, private val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        setPopupVisible(activity, type, true)
    }
}

/**
 * Tells the activity's pay view model that its pay popup (type 1) is gone.
 */
class ActivityDismissListener(private val activity: Activity, private val type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        setPopupVisible(activity, type, false)
    }
}

private fun setPopupVisible(activity: Activity, type: Int, visible: Boolean) {
    // Only type 1 reaches the view model. A destroyed activity is skipped, so no model is fetched
    // for it.
    if (type == 1 && activity is FragmentActivity && !activity.isDestroyed) {
        // ViewModelProvider on the activity returns its existing model, so the show and dismiss
        // listeners update the same instance.
        ViewModelProvider(activity).get(ProPayViewModel::class.java).setPopupVisible(visible)
    }
}
