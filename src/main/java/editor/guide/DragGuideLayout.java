/*
 * Relative guide content for the mind-map button highlight of the drag guide. It pushes itself
 * below the highlight and lines its arrow up with the highlight, and its button closes the whole
 * guide through GuideClickListener type 0.
 */
package editor.guide;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtedor.app.editor.R;
import com.evtedor.app.guide.model.RelativeGuide;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ViewUtils;

/**
 * Guide layout placed below the mind-map button highlight.
 */
class DragGuideLayout extends RelativeGuide {

    final RectF highlightRect;
    
    final EditorDragGuideManager manager;



    DragGuideLayout(EditorDragGuideManager manager, final int layout, final int anchor, final int margin, final RectF highlightRect) {
        super(layout, anchor, margin);
        this.manager = manager;
        this.highlightRect = highlightRect;
    }

    @Override
    protected void offsetMargin(MarginInfo layoutParams, ViewGroup container, View view) {
        // Adds the highlight height, the padding on both sides and the guide margin, so the
        // content starts below the drawn circle rather than over it.
        layoutParams.topMargin += highlightRect.bottom - highlightRect.top + 2 * manager.highlightPadding + manager.guideMargin;
    }

    @Override
    protected void onLayoutInflated(View view) {
        Button guideBtn = view.findViewById(R.id.edit_guide_btn);
        guideBtn.setOnClickListener(new GuideClickListener(this));
        ImageView directionLogo = view.findViewById(R.id.edit_guide_direction);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) directionLogo.getLayoutParams();
        // Sets the arrow's right margin to the screen width minus the rect's right edge minus half
        // the arrow width. This puts the arrow's centre under the highlight's right edge, measured
        // from the screen's right side.
        params.rightMargin = (int) (ScreenUtil.getActivityScreenWidth(manager.activity) - highlightRect.right - ViewUtils.getViewWidth(directionLogo) / 2);
        directionLogo.requestLayout();
    }
}
