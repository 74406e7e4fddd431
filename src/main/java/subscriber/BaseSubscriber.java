package subscriber;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a request started from a screen: each failure goes to handleError, where the
 * subclass decides what the user sees.
 */
public abstract class BaseSubscriber implements Consumer<Throwable> {

    protected final Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Throwable throwable) {
        // Every error goes to handleError and nothing else happens here, so a subclass that
        // ignores it swallows the failure.
        handleError(throwable);
    }

    public abstract void handleError(Throwable throwable);
}
