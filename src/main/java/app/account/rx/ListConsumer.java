/*
 * Routes each value emitted by a reactive stream to one of six static FolderListPresenter
 * handlers, picked by the kind code fixed at construction. Kinds 0 and 2 expect a List; kinds 1,
 * 3, 4 and any other code expect a Throwable.
 */
package app.account.rx;

import functional.Consumer2;

import java.util.List;

public final class ListConsumer implements Consumer2<Object> {
    public final int kind;
    public final FolderListPresenter owner;

    public ListConsumer(FolderListPresenter p, int kind) {
        super();
        this.kind=kind;
        this.owner = p;
    }

    @Override
    public final void accept(Object obj) {
        switch(kind) {
        case 0: FolderListPresenter.updateItemsFromDb(this.owner, (List) obj); break;
        case 1: FolderListPresenter.onRootSyncError(this.owner, (Throwable) obj); break;
        case 2: FolderListPresenter.onRootDirectoryFetched(this.owner, (List) obj); break;
        case 3: FolderListPresenter.onFetchRootError(this.owner, (Throwable) obj); break;
        case 4: FolderListPresenter.onMoveError(this.owner, (Throwable) obj); break;
        // A value of the wrong type for its kind fails the cast with ClassCastException.
        default: FolderListPresenter.onCustomSortError(this.owner, (Throwable) obj); break;
        }
    }
}
