/*
 * Listener for the indent guide's show and removal. On show the status bar takes the guide colour.
 * On removal it returns to the editor status bar colour with the skin service's availability flag,
 * and the manager stops observing keyboard height, so later keyboard events no longer reach it.
 */
package editor.guide;

import com.evtedor.app.editor.R;
import com.evtedor.app.util.StatusBarUtil;

import androidx.core.content.ContextCompat;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;

/**
 * Switches the status bar color while the indent guide is shown and stops keyboard tracking on dismiss.
 */
class IdentGuideCallback implements OnGuideChangedListener {

    final EditorIdentGuideManager manager;

    IdentGuideCallback(EditorIdentGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRemoved(Controller guide) {
        StatusBarUtil.setStatusBarColor2(manager.activity, ContextCompat.getColor(manager.activity, R.color.editor_statusbar_color), manager.skinService.isSkinAvailable(manager.activity));
        EditorIdentGuideManager.removeKeyboardListener(manager);
    }

    @Override
    public void onShowed(Controller guide) {
        StatusBarUtil.setStatusBarColor2(manager.activity, manager.guideColor, true);
    }
}
