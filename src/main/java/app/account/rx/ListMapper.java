/*
 * Passes an emitted List to a FolderListPresenter decorate method and returns that same list
 * object, so it fits a map step. Kind 0 uses decorateMetaItems and every other kind uses
 * decorateItems.
 */
package app.account.rx;

import functional.Function2;

import java.util.List;

public final class ListMapper implements Function2<Object, Object> {
    public final int kind;
    public final FolderListPresenter owner;

    public ListMapper(FolderListPresenter p, int kind) {
        super();
        this.kind=kind;
        this.owner = p;
    }

    @Override
    public final Object apply(Object obj) {
        switch(kind) {
        case 0: {
            List list = (List) obj;
            FolderListPresenter.decorateMetaItems(this.owner, list);
            return list;
        }
        default: {
            List list = (List) obj;
            FolderListPresenter.decorateItems(this.owner, list);
            return list;
        }
        }
    }
}
