/*
 * Relative guide content for the indent button. offsetMargin anchors its right edge at the
 * highlight's centre and lifts it by the guide margin. onLayoutInflated moves the arrow and makes
 * the button remove the guide through GuideClickListener type 1.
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

/**
 * Guide layout placed above the indent button highlight.
 */
class IndentGuideLayout extends RelativeGuide {
    final EditorIdentGuideManager manager;
    final int indentOffset;
    final RectF highlightRect;


    IndentGuideLayout(EditorIdentGuideManager manager, int layout, int anchor, int margin, int indentOffset, RectF highlightRect) {
        super(layout, anchor, margin);
        this.manager = manager;
        this.indentOffset = indentOffset;
        this.highlightRect = highlightRect;
    }

    @Override
    protected void offsetMargin(MarginInfo layoutParams, ViewGroup container, View view) {
        // Example: screen width 1080, highlight right 1000 and width 40 give 80 + 20 = 100, the
        // distance from the screen edge to the highlight centre.
        layoutParams.rightMargin = (int) ((ScreenUtil.getActivityScreenWidth(manager.activity) - highlightRect.right) + (highlightRect.right - highlightRect.left) / 2.0f);
        layoutParams.leftMargin = 0;
        layoutParams.bottomMargin += manager.guideMargin;
    }

    @Override
    protected void onLayoutInflated(View view) {
        ImageView directionLogo = view.findViewById(R.id.edit_guide_direction);
        // Measuring with 0, 0 (unspecified) fills in getMeasuredWidth before the view has been
        // laid out.
        directionLogo.measure(0, 0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) directionLogo.getLayoutParams();
        // margin is the existing right margin reduced by the absolute indentOffset; the sum is
        // truncated to int before halving. Example: margin 0, offset 10, indent margin 16, width
        // 40 and arrow 24 give (16 + 40 - 24 - 10) / 2 = 11.
        float  margin = params.rightMargin + (indentOffset > 0 ? -indentOffset : indentOffset);
        params.rightMargin = (int) (manager.activity.getResources().getDimensionPixelOffset(R.dimen.editor_indent_margin_left) + (highlightRect.right - highlightRect.left) - directionLogo.getMeasuredWidth() + margin) / 2;
        directionLogo.requestLayout();
        Button guideBtn = view.findViewById(R.id.edit_guide_btn);
        guideBtn.setOnClickListener(new GuideClickListener(this));
    }
}
