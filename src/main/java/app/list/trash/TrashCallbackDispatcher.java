/*
 * One callback class routes a value to one of four TrashPresenter methods, chosen by the kind
 * fixed at construction. It casts the untyped value to the type that method takes, so a value of
 * the wrong type throws ClassCastException.
 */
package app.list.trash;

import functional.Consumer2;

import java.util.ArrayList;
import java.util.List;

public final class TrashCallbackDispatcher implements Consumer2 {

    public final int kind;

    public final TrashPresenter target;

    public TrashCallbackDispatcher(TrashPresenter trashPresenter, int i) {
        this.kind = i;
        this.target = trashPresenter;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0:
                target.renderList((List) t);
                return;
            case 1:
                target.onDeleteError((Throwable) t);
                return;
            case 2:
                target.deleteForever((ArrayList) t);
                return;
            // Any kind other than 0, 1 or 2 lands here, for example kind 3.
            default:
                target.onClearTrashError((Throwable) t);
                return;
        }
    }
}
