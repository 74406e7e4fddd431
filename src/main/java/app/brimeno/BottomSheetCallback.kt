/*
 * Forwards bottom sheet state changes to a BrimeNoFragment. Expansion is recorded on the fragment
 * and tracked as an unfold page event, and hiding the sheet dismisses the fragment, so swiping it
 * away closes the dialog.
 */
package app.brimeno

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtedor.app.util.LogUtil

private const val TAG = "BrimeNoFragment"

class BottomSheetCallback(private val fragment: BrimeNoFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        LogUtil.d(fragment.tag, "newState : $newState")
        // Dragging, settling and collapsed states have no effect here, so the fragment's status
        // keeps whatever value was last set.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                fragment.setStatus(BottomSheetBehavior.STATE_EXPANDED)
                fragment.getTracker()?.trackPage("client_visit_floating_layer_unfold", mutableMapOf())
                Log.i(TAG, "onStateChanged: STATE_EXPANDED")
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                Log.i(TAG, "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ")
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
