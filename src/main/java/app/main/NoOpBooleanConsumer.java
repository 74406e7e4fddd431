package app.main;

import functional.Consumer2;

/**
 * Accepts a Boolean and ignores it; used as the success handler in TabStatsHelper.
 */
public final class NoOpBooleanConsumer implements Consumer2 {
    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    private NoOpBooleanConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Boolean value = (Boolean) obj;
    }
}
