package share.invite;

import android.util.Log;

import functional.Consumer2;

public final class InviteFriendsErrorLogger implements Consumer2 {
    /**
     * The logger has no state, so one shared instance serves every subscription.
     */
    public static final InviteFriendsErrorLogger INSTANCE = new InviteFriendsErrorLogger();

    private InviteFriendsErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Log.e("InviteFriendsPresenter", "getUserDataToUpdateUI()...", (Throwable) obj);
    }
}
