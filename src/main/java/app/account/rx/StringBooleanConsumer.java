/*
 * Delivers the outcome of an undo for the stored key to FolderListPresenter. Kind 0 hands the
 * emitted Boolean to onUndoResult, and any other kind hands the Throwable to onUndoError; each
 * call also receives the presenter.
 */
package app.account.rx;

import functional.Consumer2;

public final class StringBooleanConsumer implements Consumer2<Object> {
    public final int kind;
    public final String key;
    public final FolderListPresenter owner;

    public StringBooleanConsumer(String key, FolderListPresenter p, int kind) {
        super();
        this.kind=kind;
        this.key = key;
        this.owner = p;
    }

    @Override
    public final void accept(Object obj) {
        switch(kind) {
        case 0: FolderListPresenter.onUndoResult(this.key, this.owner, (Boolean) obj); break;
        default: FolderListPresenter.onUndoError(this.key, this.owner, (Throwable) obj); break;
        }
    }
}
