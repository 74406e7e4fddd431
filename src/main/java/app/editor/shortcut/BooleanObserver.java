/*
 * Forwards a Boolean LiveData value to the EditActionManager: type 0 goes to
 * onToolbarActiveChanged and any other type to onMultiSelectChanged, so one class serves both
 * subscriptions.
 */
package app.editor.shortcut;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {
    public final int type;

    public final EditActionManager owner;

    public BooleanObserver(EditActionManager manager, int type) {
        this.type = type;
        this.owner = manager;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0:
                owner.onToolbarActiveChanged((Boolean) t);
                break;
            default:
                owner.onMultiSelectChanged((Boolean) t);
                break;
        }
    }
}
