package density

import com.evtedor.app.util.ScreenUtil

/**
 * Converts density-independent pixels to pixels through [ScreenUtil], which reads the display density.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Number): Float = ScreenUtil.dp2px(dp.toFloat()).toFloat()

    /**
     * Same as dpToPx; both return a Float.
     */
    @JvmStatic
    fun dp2px(dp: Number): Float = dpToPx(dp)
}

/**
 * The Int form, giving the same result as DensityUtils.dpToPx.
 */
fun Int.dp2px(): Float = DensityUtils.dpToPx(this)
