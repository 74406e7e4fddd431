/*
 * Shared stateless error consumer that logs the object passed to it as a Throwable, at error
 * level, under the invite presenter's tag.
 */
package share.invite;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class InviteFriendsErrorLogger implements Consumer<Object> {
    public static final InviteFriendsErrorLogger INSTANCE = new InviteFriendsErrorLogger();

    private InviteFriendsErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Log.e("InviteFriendsPresenter", "getUserDataToUpdateUI()...", (Throwable) obj);
    }
}
