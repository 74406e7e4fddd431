/*
 * Returns the localized untitled string from resources. When the context is null, it logs an error
 * and returns an empty string instead.
 */
package app.report

import android.content.Context
import android.util.Log
import com.evtedor.app.facade.R

object TitlePlaceholderHelper {

    @JvmStatic
    fun getTitlePlaceHolder(context: Context?): String {
        return if (context == null) {
            Log.e(TAG, "getTitlePlaceHolder: context is null", null)
            ""
        } else {
            context.resources.getString(R.string.MubuNative_List_Untitled)
        }
    }

    private const val TAG = "MetaDataHelper"
}
