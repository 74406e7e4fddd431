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
import com.evtedor.app.guide.model.Guide;
import com.evtedor.app.guide.model.GuideConfig;
import com.evtedor.app.guide.model.GuideHighlight;

import androidx.core.content.ContextCompat;
import guide.GuideBuilder;
import guide.GuideController;
import app.bridge.CallbackDispatcher;

/**
 * 脑图指引
 */
public class MindGuideManager {
    FragmentActivity   activity;
    private BaseWebView  webService;
    AppSkinService     skinService;
    @ColorInt
    int guideColor;
    @ColorInt
    private int mindColor;
    private int        highlightSize;
    int                highlightPadding;
    int                guideMargin;
    private GuideController guide;

    public MindGuideManager(FragmentActivity activity, AppSkinService skinService, BaseWebView webService, final RectF highlightRect) {
        this.activity = activity;
        this.webService = webService;
        this.skinService = skinService;
        guideColor = ContextCompat.getColor(activity, R.color.editor_guide_color);
        mindColor = ContextCompat.getColor(activity, R.color.editor_guide_mind_color);
        highlightSize = activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_size);
        highlightPadding = activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_padding);
        guideMargin = activity.getResources().getDimensionPixelSize(R.dimen.editor_relative_guide_margin);
        int offset = (int) (highlightRect.right - highlightRect.left);
        float padding;
        // Resize the highlight rect to the standard highlight size around its center
        if (offset > highlightSize) {
            // Integer division halves the size difference and truncates odd remainders; the rect
            // is resized in place, as in the drag guide.
            padding = Math.abs(offset - highlightSize) / 2;
            highlightRect.set(new RectF(highlightRect.left + padding, highlightRect.top + padding,
                highlightRect.right - padding, highlightRect.bottom - padding));
        } else {
            padding = Math.abs(offset - highlightSize) / 2;
            highlightRect.set(new RectF(highlightRect.left - padding, highlightRect.top - padding,
                highlightRect.right + padding, highlightRect.bottom + padding));
        }
        Guide.Builder closeButtonBuilder = new Guide.Builder();
        // The highlight is drawn by the dispatcher with this manager as owner.
        closeButtonBuilder.setHighlightDrawer(new CallbackDispatcher(this));
        closeButtonBuilder.setOnClickListener(new GuideClickListener(this));
        MindGuideLayout indexButtonLayout = new MindGuideLayout(this, R.layout.editor_guide_mind_layout, Gravity.BOTTOM | Gravity.START, 0, highlightRect);
        closeButtonBuilder.setRelativeGuide(indexButtonLayout);
        Guide mindIndexBtnGuide = closeButtonBuilder.build();

        GuideBuilder closeBuilder = new GuideBuilder(activity);
        closeBuilder.setLabel2("editor->EditorMindGuideManager");
        closeBuilder.setListener(new MindGuideCallback(this));
        // Neither back nor an outside tap closes this guide; only the close action does.
        closeBuilder.setCancelable(false);
        GuideConfig indexBtnConfig = new GuideConfig();
        indexBtnConfig.addHighLight(highlightRect, GuideHighlight.HighlightShape.CIRCLE,mindIndexBtnGuide);
        indexBtnConfig.setEverywhereCancelable(false);
        indexBtnConfig.setBackgroundColor(guideColor);
        closeBuilder.addStep(indexBtnConfig);
        guide = closeBuilder.build();
    }

    public static void drawHighlightCircle(final MindGuideManager manager, final Canvas pdfViewCanvas, final RectF prevRect) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(manager.mindColor);
        backgroundPaint.setAntiAlias(true);
        // highlightSize >> 1 equals highlightSize / 2 for the non-negative sizes used here.
        pdfViewCanvas.drawCircle(prevRect.centerX(), prevRect.centerY(), manager.highlightSize >> 1, backgroundPaint);
    }

    public static void onCloseClick(final MindGuideManager manager, final View view) {
        // The view is reset before the close script runs, as in the mind button handler.
        manager.webService.reset();
        manager.webService.evaluateScript("close-mind");
        if (manager.guide != null) {
            manager.guide.dismiss();
        }
    }

    /**
     * Reports false when no guide has been built.
     */
    public boolean isShowing() {
        if (guide != null) {
            return guide.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (guide != null) {
            guide.dismiss();
        }
    }


    public void show() {
        if (guide != null) {
            guide.show();
        }
    }
}
