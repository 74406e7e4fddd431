/*
 * AccountChangeListener uses these in pairs, with kind 0 as the success consumer and kind 1 as the
 * error consumer of the user info load.
 */
package com.evtedor.app.editor.pluginhost;

/**
 * Refreshes the user info once loading it succeeded (kind 0) or failed (any other kind).
 */
public final class UserInfoRefreshConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final AccountChangeListener listener;

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    AccountChangeListener listener = this.listener;
                    // The Boolean result is cast but never read, so a true or false load refreshes
                    // alike.
                    Boolean success = (Boolean) o;
                    listener.activity.refreshUserInfo();
                    return;
                }
            default:
                {
                    AccountChangeListener listener = this.listener;
                    // The Throwable is cast but not logged before the refresh.
                    Throwable error = (Throwable) o;
                    listener.activity.refreshUserInfo();
                    return;
                }
        }
    }

    public UserInfoRefreshConsumer(AccountChangeListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }
}
