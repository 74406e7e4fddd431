/*
 * Builds a one-page newbie guide for the editor's multi-select feature as soon as it is
 * constructed, hiding the keyboard first, and exposes show and dismiss on the built controller.
 * The page cannot be cancelled by tapping, uses the guide colour as its background and carries a
 * MultiSelectGuide whose button closes it. A MultiSelectGuideListener, given this manager, reads
 * activity, guideColor, skinService and multiSelectPlugin from it to report coach marks and
 * recolour the status bar on show and on removal.
 */
package editor.guide;

import android.graphics.RectF;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.toolbar.multiselect.MultiSelectCoachMark;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.GuidePage;

import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Builder;
import com.evtedor.app.guide.core.Controller;
import androidx.core.content.ContextCompat;
import com.evtedor.app.util.keyboard.KeyBoardUtils;

public class MultiSelectGuideManager {


    /**
     * Package-private so MultiSelectGuideListener can read it; the same holds for the three fields
     * below.
     */
    FragmentActivity activity;

    @ColorInt
    int guideColor;

    MultiSelectCoachMark multiSelectPlugin;

    AppSkinService skinService;

    public MultiSelectGuideManager(FragmentActivity activity, AppSkinService skinService,
                                   MultiSelectCoachMark multiSelectPlugin) {
        this.activity = activity;
        this.multiSelectPlugin = multiSelectPlugin;
        // The keyboard is hidden before any guide is built, so it does not cover the guide.
        KeyBoardUtils.hideKeyboard(activity);
        this.skinService = skinService;

        // Read once here and used both as the page background and, through the listener, as the
        // status bar colour while the guide shows.
        guideColor = ContextCompat.getColor(activity, R.color.editor_guide_color);

        HighlightOptions.Builder builder = new HighlightOptions.Builder();
        builder.setRelativeGuide(new MultiSelectGuide(this, R.layout
                .editor_guide_multiselect_layout, Gravity.END, 0));
        HighlightOptions guide = builder.build();
        Builder guideBuilder = NewbieGuide.with(activity);
        guideBuilder.setLabel("editor->EditorMultiSelectGuideManager");
        guideBuilder.setOnGuideChangedListener(new MultiSelectGuideListener(this));
        // A tap anywhere does not close it; only the guide's own button does.
        guideBuilder.alwaysShow(false);

        GuidePage config = new GuidePage();
        config.setEverywhereCancelable(false);
        config.addHighLightWithOptions(new RectF(0f, 0f, 1f, 1f), guide);
        config.setBackgroundColor(guideColor);
        guideBuilder.addGuidePage(config);
        // The controller is built at the end of the constructor, so show and dismiss act on it
        // from then on; the null checks below only matter if the build returns null.
        this.guide = guideBuilder.build();
    }

    private Controller guide;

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
