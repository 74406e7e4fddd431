/*
 * Adapts one FolderCoverPresenter callback to Consumer2: action 0 passes a List to the cover-list
 * success handler, and any other value passes a Throwable to the error handler. The argument must
 * match that type or the cast throws.
 */
package folder.cover;

import functional.Consumer2;

import java.util.List;

public final class TemplateCallback implements Consumer2 {

    public final int action;
    public final FolderCoverPresenter presenter;

    public TemplateCallback(FolderCoverPresenter folderCoverPresenter, int i) {
        this.action = i;
        this.presenter = folderCoverPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                this.presenter.handleCoverListSuccess((List) obj);
                return;
            default:
                this.presenter.handleCoverListError((Throwable) obj);
                return;
        }
    }
}
