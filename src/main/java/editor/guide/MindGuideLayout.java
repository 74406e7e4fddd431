/*
 * Relative guide content for the mind-map close button. It places itself below the highlight,
 * aligns its arrow with the highlight's right edge, and makes its button dismiss the guide through
 * the Controller handed to onLayoutInflated.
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

import com.evtedor.app.guide.core.Controller;

/**
 * Guide layout placed below the mind-map close button highlight.
 */
class MindGuideLayout extends RelativeGuide {
    final RectF highlightRect;
    final MindGuideManager manager;

    MindGuideLayout(MindGuideManager manager, final int layout, final int anchor, final int margin, final RectF highlightRect) {
        super(layout, anchor, margin);
        this.manager = manager;
        this.highlightRect = highlightRect;
    }

    @Override
    protected void offsetMargin(MarginInfo layoutParams, ViewGroup container, View view) {
        // Adding the highlight height, the padding on both sides and the guide margin keeps the
        // content clear of the circle drawn by MindGuideManager.
        layoutParams.topMargin += highlightRect.bottom - highlightRect.top + 2 * manager.highlightPadding + manager.guideMargin;
    }

    @Override
    protected void onLayoutInflated(View view, Controller controller) {
        Button guideBtn = view.findViewById(R.id.edit_guide_btn);
        // The button gets GuideDismissListener, so it only removes the guide, without the
        // close-mind script that a tap on the highlight itself sends.
        guideBtn.setOnClickListener(new GuideDismissListener(controller, 0));
        ImageView directionLogo = view.findViewById(R.id.edit_guide_direction);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) directionLogo.getLayoutParams();
        params.rightMargin = (int) (ScreenUtil.getActivityScreenWidth(manager.activity) - highlightRect.right - ViewUtils.getViewWidth(directionLogo) / 2);
        directionLogo.requestLayout();
    }
}
