package callbacks;

import functional.Consumer2;

import tuples.Pair2;

/**
 * Kind 0 passes a loaded Pair2 on; any other kind treats the value as a Throwable.
 */
public final class TaskConsumer implements Consumer2 {
    public final int kind;
    public final ShortcutPresenter target;

    public TaskConsumer(ShortcutPresenter target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch(this.kind) {
        case 0:
            ShortcutPresenter.onShortcutListLoaded(this.target, (Pair2)value);
            break;
        default:
            ShortcutPresenter.onShortcutListError(this.target, (Throwable)value);
        }
    }
}
