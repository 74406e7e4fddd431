/*
 * Forwards clicks to the wrapped listener. In mode 0 it forwards only when
 * FastClickChecker.isThrottled() returns true; any other mode always forwards. A null listener
 * ignores the click.
 */
package app.calroren

import android.view.View
import com.evtedor.app.util.FastClickChecker

class DelegatingClickListener(
    val listener: View.OnClickListener?,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 ->
                if (FastClickChecker.isThrottled()) {
                    listener?.onClick(v)
                }

            1 -> listener?.onClick(v)

            else -> listener?.onClick(v)
        }
    }

}
