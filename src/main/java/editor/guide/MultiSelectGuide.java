/*
 * Relative guide for the multi-select tutorial. Once its layout is inflated, the guide button gets
 * a GuideDismissListener bound to the guide's controller, and that button is how the guide closes.
 */
package editor.guide;

import android.view.View;
import android.widget.Button;

import com.evtedor.app.editor.R;
import com.evtedor.app.guide.model.RelativeGuide;

import com.evtedor.app.guide.core.Controller;

class MultiSelectGuide extends RelativeGuide {

    MultiSelectGuide(MultiSelectGuideManager guideManager, int layoutResId, int gravity, int offset) {
        super(layoutResId, gravity, offset);
    }

    @Override
    protected void onLayoutInflated(View view, final Controller controller) {
        Button mPrevBtn = view.findViewById(R.id.edit_guide_btn);
        mPrevBtn.setOnClickListener(new GuideDismissListener(controller, 1));
    }
}
