/*
 * Builds a one-page guide that puts a circular highlight over the outline button and shows an
 * OutlineGuide under it. The constructor reads the guide colour and sizes, resizes the caller's
 * rect in place to the configured highlight size, and then builds the controller. Drawing goes
 * through drawHighlight, which fills a circle of that size. Closing goes through onCloseClick,
 * which resets the web view, sends the close-mind script and removes the guide.
 * OutlineGuideListener and OutlineGuide read the package-private fields.
 */
package editor.guide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.GuidePage;
import com.evtedor.app.guide.model.HighLight;

import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Builder;
import com.evtedor.app.guide.core.Controller;
import androidx.core.content.ContextCompat;

public class OutlineGuideManager {

    private Controller guide;
    private BaseWebView webViewService;

    FragmentActivity activity;

    @ColorInt
    int guideColor;

    @ColorInt
    private int mindColor;
    private int highlightSize;
    /**
     * This value and relativeGuideMargin are read by OutlineGuide when it computes its top margin.
     */
    int highlightPadding;
    int relativeGuideMargin;

    AppSkinService skinService;

    public OutlineGuideManager(FragmentActivity activity, AppSkinService skinService,
                               BaseWebView webViewService, RectF highlightRect) {
        this.activity = activity;
        this.webViewService = webViewService;
        this.skinService = skinService;

        guideColor = ContextCompat.getColor(activity, R.color.editor_guide_color);
        // 获取高光范围底色
        mindColor = ContextCompat.getColor(this.activity, R.color.editor_guide_mind_color);
        // 获取高光范围大小
        highlightSize = this.activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_size);
        highlightPadding = this.activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_padding);
        relativeGuideMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.editor_relative_guide_margin);
        // 按高光大小调整高亮区域
        int width = (int)(highlightRect.right - highlightRect.left);
        // Only the width is compared, and integer division drops odd pixels: a width of 120
        // against a size of 80 gives an offset of 20, and 81 against 80 gives 0.
        int offset = Math.abs(width - highlightSize) / 2;
        // The caller's RectF is overwritten. Each side moves by the same offset, so a square input
        // ends up square at highlightSize, for example 120 shrinking to 80 or 60 growing to 80. A
        // non-square input keeps its height difference.
        if (width > highlightSize) {
            highlightRect.set(new RectF(highlightRect.left + offset,
                    highlightRect.top + offset,
                    highlightRect.right - offset,
                    highlightRect.bottom - offset));
        } else {
            highlightRect.set(new RectF(highlightRect.left - offset,
                    highlightRect.top - offset,
                    highlightRect.right + offset,
                    highlightRect.bottom + offset));
        }

        HighlightOptions.Builder builder = new HighlightOptions.Builder();
        // The library calls this to paint inside the highlight, and the paint colour and size come
        // from this manager's fields.
        builder.setOnHighlightDrewListener((canvas, bounds) -> drawHighlight(this, canvas, bounds));
        builder.setOnClickListener(new GuideClickListener(this));
        builder.setRelativeGuide(new OutlineGuide(this,
                R.layout.editor_guide_mind_layout, Gravity.BOTTOM | Gravity.START, 0, highlightRect));
        HighlightOptions guide = builder.build();
        Builder guideBuilder = NewbieGuide.with(activity);
        guideBuilder.setLabel("editor->EditorOutlineGuideManager");
        guideBuilder.setOnGuideChangedListener(new OutlineGuideListener(this));
        guideBuilder.alwaysShow(false);

        GuidePage config = new GuidePage();
        // The same adjusted rect goes to both the circular highlight and the OutlineGuide, so the
        // cut-out and the text placement agree.
        config.addHighLightWithOptions(highlightRect, HighLight.Shape.CIRCLE, guide);
        config.setEverywhereCancelable(false);
        config.setBackgroundColor(guideColor);
        guideBuilder.addGuidePage(config);
        this.guide = guideBuilder.build();
    }

    /**
     * The web view is reset before the close-mind script is sent, and the guide is removed last.
     */
    public static void onCloseClick(OutlineGuideManager outlineGuideManager, View view) {
        outlineGuideManager.webViewService.reset();
        outlineGuideManager.webViewService.evaluateScript("close-mind");
        if (outlineGuideManager.guide != null) {
            outlineGuideManager.guide.remove();
        }
    }

    public static void drawHighlight(OutlineGuideManager outlineGuideManager,
                                     Canvas canvas, RectF bounds) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(outlineGuideManager.mindColor);
        paint.setAntiAlias(true);
        // The radius is half of highlightSize (80 becomes 40), centred on the bounds whatever
        // their own size, so the fill matches the resized rect.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outlineGuideManager.highlightSize >> 1, paint);
    }

    public void show() {
        if (guide != null) {
            guide.show();
        }
    }

    public void dismiss() {
        if (guide != null) {
            guide.remove();
        }
    }
}
