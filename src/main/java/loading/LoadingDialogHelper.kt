package loading

import android.app.Activity

/**
 * The loading dialog over an activity. No screen of the image picker shows one, so there is none
 * to close.
 */
object LoadingDialogHelper {

    /**
     * Closes the loading dialog of this activity, if one is showing.
     */
    @JvmStatic
    fun dismissLoading(activity: Activity) {
    }
}
