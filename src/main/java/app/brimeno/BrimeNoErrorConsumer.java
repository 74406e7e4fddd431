/*
 * A shared singleton that logs any throwable at error level, with an empty tag and the message
 * BrimeNoFragment.
 */
package app.brimeno;

import android.util.Log;

import functional.Consumer2;

public final class BrimeNoErrorConsumer implements Consumer2<Throwable> {

    public final static BrimeNoErrorConsumer INSTANCE = new BrimeNoErrorConsumer();

    private BrimeNoErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("", "BrimeNoFragment", throwable);
    }
}
