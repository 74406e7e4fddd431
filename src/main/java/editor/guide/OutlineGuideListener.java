package editor.guide;

import com.evtedor.app.editor.R;
import com.evtedor.app.util.StatusBarUtil;

import guide.GuideController;
import fd.GuideListener;
import androidx.core.content.ContextCompat;

/**
 * Same status bar handling as the multi-select listener, but it does nothing else when dismissed.
 */
class OutlineGuideListener implements GuideListener {

    private final OutlineGuideManager owner;

    OutlineGuideListener(OutlineGuideManager owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(GuideController guideController) {
        StatusBarUtil.setStatusBarColor2(owner.activity,
                ContextCompat.getColor(owner.activity, R.color.editor_statusbar_color),
                owner.skinService.isSkinAvailable(owner.activity));
    }

    @Override
    public void onDismiss(GuideController guideController) {
        // Puts back the guide colour and forces the skin flag to true.
        StatusBarUtil.setStatusBarColor2(owner.activity, owner.guideColor, true);
    }
}
