package density

import android.content.res.Resources

/**
 * Converts density-independent pixels to pixels with the display metrics of the system.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density
}

fun Int.dp2px(): Float = DensityUtils.dpToPx(this)
