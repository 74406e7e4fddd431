/*
 * Listener for the drag guide's show and removal events. While the guide is on screen the status
 * bar takes the guide colour. On removal it returns to the editor status bar colour, with the skin
 * flag from the skin service. The static EditorDragGuideManager.dragGuideShowing flag mirrors that
 * state.
 */
package editor.guide;

import com.evtedor.app.editor.R;
import com.evtedor.app.util.StatusBarUtil;

import androidx.core.content.ContextCompat;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;

/**
 * Switches the status bar color while the drag guide is shown and tracks its visibility.
 */
class DragGuideCallback implements OnGuideChangedListener {

    final EditorDragGuideManager manager;

    DragGuideCallback(EditorDragGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRemoved(Controller controller) {
        StatusBarUtil.setStatusBarColor2(manager.activity, ContextCompat.getColor(manager.activity, R.color.editor_statusbar_color), manager.skinService.isSkinAvailable(manager.activity));
        EditorDragGuideManager.dragGuideShowing = false;
    }

    @Override
    public void onShowed(Controller controller) {
        StatusBarUtil.setStatusBarColor2(manager.activity, manager.guideColor, true);
        EditorDragGuideManager.dragGuideShowing = true;
    }
}
