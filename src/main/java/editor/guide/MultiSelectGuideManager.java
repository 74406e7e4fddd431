package editor.guide;

import android.graphics.RectF;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.toolbar.multiselect.MultiSelectCoachMark;
import com.evtedor.app.guide.model.Guide;
import com.evtedor.app.guide.model.GuideConfig;

import guide.GuideBuilder;
import guide.GuideController;
import androidx.core.content.ContextCompat;
import vf.KeyboardHeightHelper;

/**
 * Builds a one-step, non-cancelable guide whose highlight covers the whole unit rect, tinted with
 * the guide colour.
 */
public class MultiSelectGuideManager {


    FragmentActivity activity;

    @ColorInt
    int guideColor;

    MultiSelectCoachMark multiSelectPlugin;

    AppSkinService skinService;

    public MultiSelectGuideManager(FragmentActivity activity, AppSkinService skinService,
                                   MultiSelectCoachMark multiSelectPlugin) {
        this.activity = activity;
        this.multiSelectPlugin = multiSelectPlugin;
        // The keyboard height helper is set up for this activity before any guide is built.
        KeyboardHeightHelper.init(activity);
        this.skinService = skinService;

        guideColor = ContextCompat.getColor(activity, R.color.editor_guide_color);

        Guide.Builder builder = new Guide.Builder();
        builder.setRelativeGuide(new MultiSelectGuide(this, R.layout
                .editor_guide_multiselect_layout, Gravity.END, 0));
        Guide guide = builder.build();
        GuideBuilder guideBuilder = new GuideBuilder(activity);
        guideBuilder.setLabel("editor->EditorMultiSelectGuideManager");
        guideBuilder.setListener(new MultiSelectGuideListener(this));
        // Neither a back press nor a tap anywhere closes it; only the guide's own button does.
        guideBuilder.setCancelable(false);

        GuideConfig config = new GuideConfig();
        config.setEverywhereCancelable(false);
        // The rect is 0..1 on both axes, the same as for the step.
        config.addRectHighlight(new RectF(0f, 0f, 1f, 1f), guide);
        config.setBackgroundColor(guideColor);
        guideBuilder.addStep(config);
        this.guide = guideBuilder.build();
    }

    private GuideController guide;

    /**
     * Safe to call repeatedly; this does nothing if no controller was built.
     */
    public void dismiss() {
        if (guide != null) {
            guide.remove();
        }
    }
}
