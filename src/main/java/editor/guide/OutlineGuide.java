/*
 * Relative guide placed under the outline button's circular highlight. Its top margin is pushed
 * down past the highlight, padding and spacing. Once inflated, it sets the hint text, wires the
 * button to a GuideDismissListener and moves the direction arrow sideways toward the highlight.
 * The highlight rect, padding and margin come from OutlineGuideManager, which sets them before it
 * creates this guide.
 */
package editor.guide;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtedor.app.editor.R;
import com.evtedor.app.guide.model.RelativeGuide;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ViewUtils;

import com.evtedor.app.guide.core.Controller;

class OutlineGuide extends RelativeGuide {

    /**
     * The same RectF that OutlineGuideManager has already resized to the highlight size, so both
     * margin sums use the adjusted bounds.
     */
    private final RectF highlightRect;
    private final OutlineGuideManager owner;

    OutlineGuide(OutlineGuideManager guideManager, int layoutResId, int gravity, int offset,
                        RectF highlightRect) {
        super(layoutResId, gravity, offset);
        this.owner = guideManager;
        this.highlightRect = highlightRect;
    }

    @Override
    protected void offsetMargin(MarginInfo params, ViewGroup root, View anchor) {
        // Grows the top margin so the layout clears the highlight. With a 40px rect, 8px padding,
        // 12px margin and a 100px base, that gives 40+16+12+100 = 168.
        params.topMargin = (int) (highlightRect.bottom - highlightRect.top + owner.highlightPadding * 2
                + owner.relativeGuideMargin + params.topMargin);
    }

    @Override
    protected void onLayoutInflated(View view, final Controller controller) {
        Button dismiss = view.findViewById(R.id.edit_guide_btn);
        dismiss.setOnClickListener(new GuideDismissListener(controller, 2));
        ImageView direction = view.findViewById(R.id.edit_guide_direction);
        TextView text = view.findViewById(R.id.edit_guide_tv1);
        text.setText(owner.activity.getString(R.string.MubuNative_Editor_GuideBackToOutline));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) direction.getLayoutParams();
        // Screen width minus the highlight's right edge minus half the arrow's width; with a
        // 1080px screen, a right edge at 1000 and a 40px arrow that is 1080-1000-20 = 60. The
        // arrow's centre then meets the highlight's right edge only if the layout spans the
        // screen.
        layoutParams.rightMargin = (int) (ScreenUtil.getActivityScreenWidth(owner.activity) - highlightRect.right - ViewUtils.getViewWidth(direction) / 2);
        direction.requestLayout();
    }
}
