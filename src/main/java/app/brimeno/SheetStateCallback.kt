/*
 * Reacts to bottom-sheet state changes for CreateBottomFragment. STATE_HIDDEN dismisses the
 * fragment allowing state loss, so a swiped-away sheet closes its dialog. STATE_EXPANDED reports
 * the unfold event through the fragment's analyticService, and other states are only logged.
 */
package app.brimeno

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * BottomSheetBehavior 状态变化时的统计上报与自动关闭回调。
 */
class SheetStateCallback(private val owner: CreateBottomFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Log.d(owner.tag, "newState : $newState")
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                Log.i("BrimeNoFragment", "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ")
                owner.dismissAllowingStateLoss()
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                owner.analyticService?.trackPage("client_visit_floating_layer_unfold", mutableMapOf())
                Log.i("BrimeNoFragment", "onStateChanged: STATE_EXPANDED")
            }

            else -> {}
        }
    }

    /**
     * Slide offsets are ignored; only final states matter here.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // no-op
    }
}
