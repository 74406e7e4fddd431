package app.brimeno;

import android.util.Log;

import functional.Consumer2;

/**
 * Same output as BrimeNoErrorConsumer: empty tag, and the error is only logged.
 */
public final class BrimeNoLogConsumer implements Consumer2<Throwable> {

    public final static BrimeNoLogConsumer INSTANCE = new BrimeNoLogConsumer();

    private BrimeNoLogConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("", "BrimeNoFragment", throwable);
    }
}
