/*
 * Listener for the mind-map guide's show and removal events. On show it gives the status bar the
 * guide colour with the flag set to true. On removal it restores the editor status bar colour,
 * passing whether a skin is available, and changes nothing else.
 */
package editor.guide;

import com.evtedor.app.editor.R;
import com.evtedor.app.util.StatusBarUtil;

import androidx.core.content.ContextCompat;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;

/**
 * Switches the status bar color while the mind-map guide is shown.
 */
class MindGuideCallback implements OnGuideChangedListener {

    final MindGuideManager manager;

    MindGuideCallback(MindGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRemoved(Controller controller) {
        StatusBarUtil.setStatusBarColor2(manager.activity, ContextCompat.getColor(manager.activity, R.color.editor_statusbar_color), manager.skinService.isSkinAvailable(manager.activity));
    }

    @Override
    public void onShowed(Controller controller) {
        StatusBarUtil.setStatusBarColor2(manager.activity, manager.guideColor, true);
    }

}
