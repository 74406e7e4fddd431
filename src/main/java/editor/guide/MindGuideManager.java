/*
 * Builds a one-page NewbieGuide that circles the mind-map close button. The constructor resizes
 * the caller's highlight rect to the standard size and wires the helpers: drawHighlightCircle
 * fills the circle with mindColor, MindGuideLayout supplies the text and arrow, and
 * MindGuideCallback handles the status bar. It stores the built Controller, on which show(),
 * dismiss() and isShowing() act. A tap on the highlight goes through GuideClickListener type 3 to
 * onCloseClick.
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

import androidx.core.content.ContextCompat;
import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Builder;
import com.evtedor.app.guide.core.Controller;

/**
 * 脑图指引
 */
public class MindGuideManager {
    /**
     * activity, skinService, guideColor, highlightPadding and guideMargin are package-private for
     * MindGuideCallback and MindGuideLayout.
     */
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
    private Controller guide;

    public MindGuideManager(FragmentActivity activity, AppSkinService skinService, BaseWebView webService, final RectF highlightRect) {
        this.activity = activity;
        this.webService = webService;
        this.skinService = skinService;
        guideColor = ContextCompat.getColor(activity, R.color.editor_guide_color);
        mindColor = ContextCompat.getColor(activity, R.color.editor_guide_mind_color);
        highlightSize = activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_size);
        highlightPadding = activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_padding);
        guideMargin = activity.getResources().getDimensionPixelSize(R.dimen.editor_relative_guide_margin);
        // The rect is resized in place, so the caller's RectF changes. Example: width 30 and
        // highlight size 40 give padding 5, growing the rect to 40 wide around the same centre.
        int offset = (int) (highlightRect.right - highlightRect.left);
        float padding;
        // Resize the highlight rect to the standard highlight size around its center
        if (offset > highlightSize) {
            padding = Math.abs(offset - highlightSize) / 2;
            highlightRect.set(new RectF(highlightRect.left + padding, highlightRect.top + padding,
                highlightRect.right - padding, highlightRect.bottom - padding));
        } else {
            padding = Math.abs(offset - highlightSize) / 2;
            highlightRect.set(new RectF(highlightRect.left - padding, highlightRect.top - padding,
                highlightRect.right + padding, highlightRect.bottom + padding));
        }
        HighlightOptions.Builder closeButtonBuilder = new HighlightOptions.Builder();
        closeButtonBuilder.setOnHighlightDrewListener((canvas, rectF) -> drawHighlightCircle(this, canvas, rectF));
        closeButtonBuilder.setOnClickListener(new GuideClickListener(this));
        MindGuideLayout indexButtonLayout = new MindGuideLayout(this, R.layout.editor_guide_mind_layout, Gravity.BOTTOM | Gravity.START, 0, highlightRect);
        closeButtonBuilder.setRelativeGuide(indexButtonLayout);
        HighlightOptions mindIndexBtnGuide = closeButtonBuilder.build();

        Builder closeBuilder = NewbieGuide.with(activity);
        closeBuilder.setLabel("editor->EditorMindGuideManager");
        closeBuilder.setOnGuideChangedListener(new MindGuideCallback(this));
        // The guide is shown only as often as its label allows; only the close action closes it.
        closeBuilder.alwaysShow(false);
        GuidePage indexBtnConfig = new GuidePage();
        indexBtnConfig.addHighLightWithOptions(highlightRect, HighLight.Shape.CIRCLE,mindIndexBtnGuide);
        indexBtnConfig.setEverywhereCancelable(false);
        indexBtnConfig.setBackgroundColor(guideColor);
        closeBuilder.addGuidePage(indexBtnConfig);
        // guide stays private here; MindGuideLayout reaches it only through the Controller passed
        // to onLayoutInflated.
        guide = closeBuilder.build();
    }

    public static void drawHighlightCircle(final MindGuideManager manager, final Canvas pdfViewCanvas, final RectF prevRect) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(manager.mindColor);
        backgroundPaint.setAntiAlias(true);
        // highlightSize >> 1 halves the size and rounds down for odd values, e.g. 41 gives radius
        // 20.
        pdfViewCanvas.drawCircle(prevRect.centerX(), prevRect.centerY(), manager.highlightSize >> 1, backgroundPaint);
    }

    public static void onCloseClick(final MindGuideManager manager, final View view) {
        // The web view is reset and then told to run close-mind, and only after that is the guide
        // removed.
        manager.webService.reset();
        manager.webService.evaluateScript("close-mind");
        if (manager.guide != null) {
            manager.guide.remove();
        }
    }

    public boolean isShowing() {
        // Returns false when no guide was built; otherwise it asks the Controller.
        if (guide != null) {
            return guide.isShowing();
        }
        return false;
    }

    /**
     * Removes the guide without running any script, unlike onCloseClick.
     */
    public void dismiss() {
        if (guide != null) {
            guide.remove();
        }
    }


    public void show() {
        if (guide != null) {
            guide.show();
        }
    }
}
