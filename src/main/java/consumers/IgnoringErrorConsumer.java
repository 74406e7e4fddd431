/*
 * Singleton RxJava Consumer that casts its input to Throwable and then does nothing with it; a
 * non-Throwable input throws ClassCastException.
 */
package consumers;

import io.reactivex.functions.Consumer;

/**
 * 用这个实例忽略异常
 */
public final class IgnoringErrorConsumer implements Consumer {

    public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer();

    private IgnoringErrorConsumer() {}

    @Override
    public final void accept(Object obj) {
        Throwable t = (Throwable) obj;
    }
}
