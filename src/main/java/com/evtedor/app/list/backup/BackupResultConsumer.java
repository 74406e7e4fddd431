/*
 * Wraps two presenter callbacks in one Consumer2, whose kind code picks the branch, so the same
 * class can act as either the result handler or the error handler.
 */
package com.evtedor.app.list.backup;

import functional.Consumer2;

import java.util.ArrayList;

public final class BackupResultConsumer implements Consumer2<Object> {

    public final int kind;
    public final BackupListPresenter presenter;

    public BackupResultConsumer(BackupListPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {
        // Kind 0 casts the value to a raw ArrayList for onBackupListLoaded; any other kind casts
        // it to Throwable, so pairing a kind with the wrong payload throws ClassCastException.
        switch (kind) {
            case 0:
                presenter.onBackupListLoaded((ArrayList) result);
                break;
            default:
                presenter.onFetchError((Throwable) result);
                break;
        }
    }
}
