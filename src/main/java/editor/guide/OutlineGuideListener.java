package editor.guide;

import com.evtedor.app.editor.R;
import com.evtedor.app.util.StatusBarUtil;

import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;
import androidx.core.content.ContextCompat;

/**
 * Same status bar handling as the multi-select listener, but it reports nothing when shown.
 */
class OutlineGuideListener implements OnGuideChangedListener {

    private final OutlineGuideManager owner;

    OutlineGuideListener(OutlineGuideManager owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoved(Controller guideController) {
        StatusBarUtil.setStatusBarColor2(owner.activity,
                ContextCompat.getColor(owner.activity, R.color.editor_statusbar_color),
                owner.skinService.isSkinAvailable(owner.activity));
    }

    @Override
    public void onShowed(Controller guideController) {
        // Takes the guide colour and forces the skin flag to true.
        StatusBarUtil.setStatusBarColor2(owner.activity, owner.guideColor, true);
    }
}
