/*
 * Passes a Boolean result, together with an activity, an id and a Single emitter captured at
 * construction, to one of two FolderLockHelper methods chosen by an integer type.
 */
package actions;

import android.app.Activity;

import io.reactivex.SingleEmitter;

import io.reactivex.functions.Consumer;

public final class ActivityCallback implements Consumer {
    public final int type;
    public final Activity activity;
    public final String id;
    public final SingleEmitter emitter;

    public ActivityCallback(final Activity activity, final String id, final SingleEmitter emitter, final int type) {
        this.type = type;
        this.activity = activity;
        this.id = id;
        this.emitter = emitter;
    }

    @Override
    public final void accept(final Object o) {
        // Type 0 selects requirePasswordIfLocked and every other value falls to the default
        // branch; the incoming object is cast to Boolean, so any other type throws
        // ClassCastException.
        switch (this.type) {
            case 0: {
                FolderLockHelper.requirePasswordIfLocked(this.activity, this.id, this.emitter, (Boolean) o);
                return;
            }
            default: {
                FolderLockHelper.verifyPasswordIfNeeded(this.activity, this.id, this.emitter, (Boolean) o);
                return;
            }
        }
    }
}
