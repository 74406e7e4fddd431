/*
 * Shared RxJava consumer, used through its single instance, that casts each value to Boolean and
 * does nothing else with it.
 */
package app.main;

import com.evtedor.app.main.MainTabActivity;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    private BooleanConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Boolean value = (Boolean) obj;
    }
}
