package errorhandling;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a stream. A subclass handles the error in accept, or in onError, which accept
 * calls.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        // Every error goes to onError unless a subclass overrides accept itself.
        onError(throwable);
    }

    /**
     * Does nothing by default, so an error is dropped unless a subclass handles it.
     */
    public void onError(Throwable throwable) {
    }
}
