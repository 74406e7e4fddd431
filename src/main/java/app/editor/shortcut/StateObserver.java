/*
 * Routes LiveData values to EditorStateManager's static handlers by type: 0 passes an Integer to
 * the style handler, 1 passes an Integer to the orientation handler, and anything else passes a
 * Boolean to onEditorVisibleChanged.
 */
package app.editor.shortcut;

import androidx.lifecycle.Observer;

public final class StateObserver implements Observer {
    public final int type;

    public final EditorStateManager owner;

    public StateObserver(EditorStateManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0:
                EditorStateManager.onStyleStateChanged(owner, (Integer) t);
                break;
            case 1:
                EditorStateManager.onOrientationChanged(owner, (Integer) t);
                break;
            default:
                EditorStateManager.onEditorVisibleChanged(owner, (Boolean) t);
                break;
        }
    }
}
