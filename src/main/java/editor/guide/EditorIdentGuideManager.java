/*
 * Builds a single-page NewbieGuide over two circles, the indent button and a text area. Tapping
 * the first runs the indent script and tapping the second runs outdent, each through
 * IdentGuideClickListener, and either tap removes the guide. The constructor registers this object
 * as a keyboard-height observer so the guide is removed when the keyboard closes;
 * IdentGuideCallback unregisters it on removal and handles the status bar. show() displays the
 * guide and reports the coach marks to the event reporter.
 */
package editor.guide;

import android.graphics.RectF;
import android.util.Log;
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
import com.evtedor.app.guide.model.RelativeGuide;
import com.evtedor.app.util.VibrateUtils;

import analytics.EditorEventReporter;
import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Builder;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the indent/outdent guide and dismisses it when the keyboard closes.
 */
public class EditorIdentGuideManager implements KeyboardHeightObserver {
    private EditorEventReporter dialogController;
    FragmentActivity activity;
    private BaseWebView webService;
    int guideMargin;
    @ColorInt
    int guideColor;
    private int highlightSize;
    AppSkinService skinService;
    /**
     * Removed through the click handlers, GuideClickListener type 1, onKeyboardHeightChanged and
     * dismiss(), each of which checks for null first.
     */
    Controller guide;

    public EditorIdentGuideManager(EditorEventReporter dialogController, final FragmentActivity activity, final AppSkinService skinService, final BaseWebView webService, final RectF highlightRect, RectF textRectF) {
        this.dialogController = dialogController;
        this.activity = activity;
        this.webService = webService;
        this.skinService = skinService;
        guideColor = activity.getResources().getColor(R.color.editor_guide_color);
        guideMargin = this.activity.getResources().getDimensionPixelOffset(R.dimen.editor_relative_guide_margin);
        highlightSize = this.activity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_size);
        // Stays registered until IdentGuideCallback.onRemoved calls removeKeyboardListener.
        KeyboardHeightProvider.getInstance(this.activity).addKeyboardHeightObserver(this);
        // indentOffset is half the difference between the rect width and the highlight size, and
        // it can be negative. Example: width 60 and size 40 give 10, so both rects shrink by 10 on
        // every side: the indent rect becomes 40 wide and the text rect loses 20 in each
        // dimension. The signed value is also passed to IndentGuideLayout for the arrow position.
        int indentOffset = ((int) (highlightRect.right - highlightRect.left) - highlightSize) / 2;
        // Resize both rects to the standard highlight size around their centers
        if (indentOffset >= 0) {
            float padding = Math.abs(indentOffset);
            highlightRect.set(new RectF(highlightRect.left + padding, highlightRect.top + padding, highlightRect.right - padding, highlightRect.bottom - padding));
            textRectF.set(new RectF(textRectF.left + padding, textRectF.top + padding, textRectF.right - padding, textRectF.bottom - padding));
        } else {
            float padding = Math.abs(indentOffset);
            highlightRect.set(new RectF(highlightRect.left - padding, highlightRect.top - padding, highlightRect.right + padding, highlightRect.bottom + padding));
            textRectF.set(new RectF(textRectF.left - padding, textRectF.top - padding, textRectF.right + padding, textRectF.bottom + padding));
        }
        HighlightOptions.Builder indentButtonBuilder = new HighlightOptions.Builder();
        indentButtonBuilder.setOnClickListener(new IdentGuideClickListener(this, 0));
        IndentGuideLayout indentLayout = new IndentGuideLayout(this, R.layout.editor_guide_ident_layout, Gravity.TOP, 0, indentOffset, highlightRect);
        indentButtonBuilder.setRelativeGuide(indentLayout);
        HighlightOptions buttonGuide = indentButtonBuilder.build();

        HighlightOptions.Builder textGuideBuilder = new HighlightOptions.Builder();
        textGuideBuilder.setOnClickListener(new IdentGuideClickListener(this, 1));
        // The text highlight gets a plain RelativeGuide with the placeholder layout above it, and
        // a tap on it runs outdent (type 1).
        RelativeGuide textGuideLayout = new RelativeGuide(R.layout.editor_placeholder, Gravity.TOP, 0);
        textGuideBuilder.setRelativeGuide(textGuideLayout);
        HighlightOptions textGuide = textGuideBuilder.build();
        Builder identBuilder = NewbieGuide.with(this.activity);
        identBuilder.setLabel("editor->EditorIDentGuideManager");
        identBuilder.setOnGuideChangedListener(new IdentGuideCallback(this));
        GuidePage guideConfig = new GuidePage();
        guideConfig.setBackgroundColor(guideColor);
        guideConfig.addHighLightWithOptions(highlightRect, HighLight.Shape.CIRCLE, buttonGuide);
        guideConfig.addHighLightWithOptions(textRectF, HighLight.Shape.CIRCLE, textGuide);
        // Taps anywhere can cancel this step.
        guideConfig.setEverywhereCancelable(true);
        identBuilder.addGuidePage(guideConfig);
        identBuilder.alwaysShow(false);
        guide = identBuilder.build();
    }

    public static void onIndentClick(final EditorIdentGuideManager manager, final View view) {
        // Vibrates for 25 ms before sending the script, then removes the guide; onOutdentClick
        // differs only in the script name.
        VibrateUtils.vibrate(manager.activity, 25L, -1);
        manager.webService.evaluateScript("indent");
        if (manager.guide != null) {
            manager.guide.remove();
        }
    }

    public static void onOutdentClick(final EditorIdentGuideManager manager, final View view) {
        VibrateUtils.vibrate(manager.activity, 25L, -1);
        manager.webService.evaluateScript("outdent");
        if (manager.guide != null) {
            manager.guide.remove();
        }
    }

    /**
     * Called by IdentGuideCallback.onRemoved so the keyboard provider drops its reference to this
     * manager.
     */
    static void removeKeyboardListener(final EditorIdentGuideManager manager) {
        KeyboardHeightProvider.getInstance(manager.activity).removeKeyboardHeightObserver(manager);
    }

    public void dismiss() {
        if (guide != null) {
            guide.remove();
        }
    }


    public void show() {
        if (guide != null) {
            guide.show();
            // The report is sent only when a guide exists, right after show() is called.
            this.dialogController.reportCoachMarksShown();
        }
    }

    @Override
    public void onKeyboardHeightChanged(@NotNull KeyboardHeightProvider watcher, int keyboardHeight, int orientation) {
        Log.i("editor->EditorIDentGuideManager", "keyboardHeight: " + keyboardHeight + " orientation: " + orientation);
        // A height of zero or less is taken to mean the keyboard has closed. This removes the
        // guide and, through IdentGuideCallback, unregisters this observer.
        if (guide != null && keyboardHeight <= 0) {
            guide.remove();
        }
    }
}
