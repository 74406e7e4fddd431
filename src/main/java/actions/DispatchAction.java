/*
 * Serves as the subscribe body of a Boolean Single: on each subscription it forwards its captured
 * flags, activity, id, extra string and the emitter to one of two FolderLockHelper methods picked
 * by type.
 */
package actions;

import android.app.Activity;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class DispatchAction implements SingleOnSubscribe<Boolean> {
    public final int type;
    public final boolean firstFlag;
    public final Activity activity;
    public final String id;
    public final boolean secondFlag;
    public final String extra;

    /**
     * Argument order differs from field order; type comes last and selects the branch in subscribe().
     */
    public DispatchAction(final boolean firstFlag, final Activity activity, final String id, final boolean secondFlag, final String extra, final int type) {
        this.type = type;
        this.firstFlag = firstFlag;
        this.activity = activity;
        this.id = id;
        this.secondFlag = secondFlag;
        this.extra = extra;
    }

    @Override
    public final void subscribe(final SingleEmitter<Boolean> emitter) {
        // Type 0 goes to requirePasswordThen and any other value to requirePasswordWithDialog,
        // with identical arguments; this method never signals the emitter itself and leaves that
        // to the helper.
        switch (this.type) {
            case 0: {
                FolderLockHelper.requirePasswordThen(this.firstFlag, this.activity, this.id, this.secondFlag, this.extra, emitter);
                return;
            }
            default: {
                FolderLockHelper.requirePasswordWithDialog(this.firstFlag, this.activity, this.id, this.secondFlag, this.extra, emitter);
                return;
            }
        }
    }
}
