/*
 * Builds, in its constructor, a NewbieGuide for the editor: a drag-hint page and, when the
 * conditions below hold, a second page that circles the mind-map button. The constructor resizes
 * the caller's highlight rect and wires the helpers: GuideCircleDrawer for circle drawing and page
 * reporting, DragGuideCallback for the status bar, and DragGuideLayout for the content beside the
 * circle. show() then displays the built Controller. The static helpers are the targets these
 * collaborators call back into, and the package-private fields are what they read.
 */
package editor.guide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.editor.R;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.GuidePage;
import com.evtedor.app.guide.model.HighLight;
import com.evtedor.app.util.DeviceUtils;
import com.evtedor.app.util.ScreenUtil;

import androidx.core.content.ContextCompat;
import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Builder;
import com.evtedor.app.guide.core.Controller;
import app.editor.plugin.WebPluginHost;
import app.settings.AppPreferences;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.util.HashMap;

/**
 * Shows the drag guide and, once, the mind-map button guide in the editor.
 */
public class EditorDragGuideManager {
    private WebPluginHost editorFragment;
    /**
     * Package-private fields activity, skinService, guideColor, highlightPadding and guideMargin
     * are read by DragGuideCallback and DragGuideLayout; guide is removed through
     * GuideClickListener.
     */
    FragmentActivity   activity;
    AppSkinService     skinService;
    @ColorInt
    int guideColor;
    @ColorInt
    private int mindColor;
    private int    highlightSize;
    int highlightPadding;
    int guideMargin;
    /**
     * Set in the constructor from the builder. show(), onMindButtonClick and GuideClickListener
     * use it only when it is non-null.
     */
    Controller       guide;
    private final StatisticsService analytics;
    /**
     * True from DragGuideCallback.onShowed until onRemoved. It is static, so one value is shared
     * by all instances.
     */
    public static  boolean           dragGuideShowing;

    public EditorDragGuideManager(WebPluginHost editorFragment, final RectF highlightRect) {
        this.editorFragment = editorFragment;
        this.activity = editorFragment.getActivity2();
        this.analytics = editorFragment.getService(StatisticsService.class);
        skinService = editorFragment.getService(AppSkinService.class);
        guideColor = ContextCompat.getColor(activity, R.color.editor_guide_color);
        mindColor = ContextCompat.getColor(activity, R.color.editor_guide_mind_color);
        highlightSize = activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_size);
        highlightPadding = activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_padding);
        guideMargin = activity.getResources().getDimensionPixelSize(R.dimen.editor_relative_guide_margin);
        // The rect is changed in place through set, so the caller's RectF ends up resized too.
        // Example: a 60-pixel-wide rect with a 40-pixel highlight size gives padding (60-40)/2 =
        // 10 and a 40-pixel-wide rect with the same centre; a narrower rect grows by the same
        // rule.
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
        HighlightOptions.Builder mindBuilder = new HighlightOptions.Builder();
        // Mind-page highlight: GuideCircleDrawer fills the circle with mindColor, and a tap on the
        // highlight runs onMindButtonClick through GuideClickListener type 2.
        mindBuilder.setOnHighlightDrewListener(new GuideCircleDrawer(this, 0));
        mindBuilder.setOnClickListener(new GuideClickListener(this));
        DragGuideLayout mindLayout = new DragGuideLayout(this, R.layout.editor_guide_mind_layout, Gravity.BOTTOM | Gravity.LEFT, 0, highlightRect);
        mindBuilder.setRelativeGuide(mindLayout);
        HighlightOptions mindGuide = mindBuilder.build();
        Builder closeBuilder = NewbieGuide.with(activity);
        closeBuilder.setLabel("editor->EditorDragGuideManager");
        closeBuilder.setOnGuideChangedListener(new DragGuideCallback(this));
        // GuideCircleDrawer passes each page change to reportCoachMarkShown, so page 0 is reported
        // as edit and the next page as mindmap.
        closeBuilder.setOnPageChangedListener(new GuideCircleDrawer(this, 1));
        // The guide is shown only as often as its label allows; it is closed only through its own
        // buttons.
        closeBuilder.alwaysShow(false);
        int layoutId = R.layout.editor_guide_drag_layout;
        // Tablets pick a layout by orientation: wider than tall uses the 1_2 layout, otherwise
        // 1_1. Phones keep the default drag layout.
        if (DeviceUtils.isTablet(activity)) {
            layoutId = ScreenUtil.getActivityScreenWidth(activity) > ScreenUtil.getScreenHeight(activity)
                    ? R.layout.editor_guide_drag_layout_1_2 : R.layout.editor_guide_drag_layout_1_1;
        }
        GuidePage dragGuideConfig = new GuidePage();
        dragGuideConfig.setLayoutRes(layoutId, R.id.edit_guide_btn);
        // Taps outside the button do not close this page.
        dragGuideConfig.setEverywhereCancelable(false);
        dragGuideConfig.setBackgroundColor(guideColor);
        closeBuilder.addGuidePage(dragGuideConfig);
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        // The mind-map page is added only when KEY_MIND_GUIDE is false, the first-node size is
        // non-null and at least 3, and key_show_mind_guide reads as false. Any other case builds
        // the drag page alone.
        if (appSettingsManager.get("KEY_MIND_GUIDE", false) || (editorFragment
            .getEditorViewModel().getFirstNodeSize().getValue() == null || editorFragment.getEditorViewModel().getFirstNodeSize().getValue() < 3)
            || !Boolean.FALSE.equals(AppPreferences.getInstance().get("key_show_mind_guide", false))) {
            guide = closeBuilder.build();
        } else {
            // Setting the preference before building means later instances take the first branch,
            // so the mind-map page is added only once.
            AppPreferences.getInstance().put("key_show_mind_guide", true);
            GuidePage mindConfig = new GuidePage();
            mindConfig.addHighLightWithOptions(highlightRect, HighLight.Shape.CIRCLE, mindGuide);
            mindConfig.setEverywhereCancelable(false);
            mindConfig.setBackgroundColor(guideColor);
            closeBuilder.addGuidePage(mindConfig);
            guide = closeBuilder.build();
        }
    }

    public static void drawHighlightCircle(final EditorDragGuideManager manager, final Canvas canvas, final RectF rectF) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(manager.mindColor);
        backgroundPaint.setAntiAlias(true);
        // The radius is half the standard highlight size, so the filled circle matches the resized
        // rect, drawn around the centre of the rect passed in.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), manager.highlightSize / 2, backgroundPaint);
    }

    public static void onMindButtonClick(final EditorDragGuideManager manager, final View view) {
        // The web view may be null; the reset and script are then skipped, but the guide is still
        // removed.
        if (manager.editorFragment.getWebView() != null) {
            manager.editorFragment.getWebView().reset();
            manager.editorFragment.getWebView().evaluateScript("mind");
        }
        if (manager.guide != null) {
            manager.guide.remove();
        }
    }

    public static void reportCoachMarkShown(final EditorDragGuideManager manager, int style) {
        // Style 0 is the drag page and tags the event as edit; any other value tags it as mindmap.
        // Both send the current document id.
        if (style == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("document_id", manager.editorFragment.getEditorViewModel().getDocumentInfo().getDocumentId());
            params.put("type", "edit");
            manager.analytics.trackPage("client_show_coach_marks", params);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("document_id", manager.editorFragment.getEditorViewModel().getDocumentInfo().getDocumentId());
            params.put("type", "mindmap");
            manager.analytics.trackPage("client_show_coach_marks", params);
        }

    }

    public void show() {
        if (guide != null) {
            guide.show();
        }
    }


}
