package app.main;

import com.evtedor.app.main.MainTabActivity;

import functional.Consumer2;

/**
 * Accepts a Boolean and ignores it.
 */
public final class BooleanConsumer implements Consumer2 {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    private BooleanConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Boolean value = (Boolean) obj;
        int tag = MainTabActivity.TAG;
    }
}
