package editor.guide;

import com.evtedor.app.editor.R;
import com.evtedor.app.util.StatusBarUtil;

import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;
import androidx.core.content.ContextCompat;

/**
 * Sets the status bar colour while the multi-select guide is on screen and puts it back once the
 * guide is dismissed.
 */
class MultiSelectGuideListener implements OnGuideChangedListener {

    private final MultiSelectGuideManager owner;

    MultiSelectGuideListener(MultiSelectGuideManager owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoved(Controller guideController) {
        // Once the guide is gone, the status bar uses the editor colour, with the skin flag coming
        // from the skin service.
        StatusBarUtil.setStatusBarColor2(owner.activity,
                ContextCompat.getColor(owner.activity, R.color.editor_statusbar_color),
                owner.skinService.isSkinAvailable(owner.activity));
    }

    @Override
    public void onShowed(Controller guideController) {
        // The coach marks are reported when the guide shows, then the status bar takes the guide
        // colour.
        owner.multiSelectPlugin.showCoachMarks();
        StatusBarUtil.setStatusBarColor2(owner.activity, owner.guideColor, true);
    }
}
