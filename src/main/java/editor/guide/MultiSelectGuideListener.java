package editor.guide;

import com.evtedor.app.editor.R;
import com.evtedor.app.util.StatusBarUtil;

import guide.GuideController;
import fd.GuideListener;
import androidx.core.content.ContextCompat;

/**
 * Sets the status bar colour while the multi-select guide is on screen and puts it back once the
 * guide is dismissed.
 */
class MultiSelectGuideListener implements GuideListener {

    private final MultiSelectGuideManager owner;

    MultiSelectGuideListener(MultiSelectGuideManager owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(GuideController guideController) {
        // While showing, the status bar uses the editor colour, with the skin flag coming from the
        // skin service.
        StatusBarUtil.setStatusBarColor2(owner.activity,
                ContextCompat.getColor(owner.activity, R.color.editor_statusbar_color),
                owner.skinService.isSkinAvailable(owner.activity));
    }

    @Override
    public void onDismiss(GuideController guideController) {
        // The coach marks come up only after the guide closes, then the status bar takes the guide
        // colour.
        owner.multiSelectPlugin.showCoachMarks();
        StatusBarUtil.setStatusBarColor2(owner.activity, owner.guideColor, true);
    }
}
