/*
 * Watches the template operation bottom sheet and dismisses its fragment once the sheet is hidden;
 * the expanded state is only logged and slide progress is ignored.
 */
package template.operation;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * TemplateOperationFragment BottomSheetCallback
 *
 */
class OperationSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final TemplateOperationFragment owner;

    @Override
    public void onSlide(@NonNull View view, float v) {
    }

    @Override
    public void onStateChanged(@NonNull View view, int state) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            Log.i("TemplateOperationFragment", "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ");
            // Without this the fragment would stay attached after the sheet is swiped away;
            // allowing state loss lets the dismissal go through even after state was saved.
            owner.dismissAllowingStateLoss();
        } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
            Log.i("TemplateOperationFragment", "onStateChanged: STATE_EXPANDED");
        }

    }

    OperationSheetCallback(TemplateOperationFragment fragment) {
        super();
        this.owner = fragment;
    }


}
