package loading

import android.app.Activity
import android.app.Dialog
import java.util.WeakHashMap

/**
 * The loading dialogs shown over activities, one an activity; weak keys, so a finished activity
 * does not stay reachable through its dialog.
 */
object LoadingDialogHelper {

    private val dialogs = WeakHashMap<Activity, Dialog>()

    /**
     * Closes the loading dialog of this activity, if one is showing.
     */
    @JvmStatic
    fun dismissLoading(activity: Activity) {
        dialogs.remove(activity)?.dismiss()
    }
}
