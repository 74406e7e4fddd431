/*
 * Singleton error sink that casts each received object to a Throwable and logs it with an empty
 * tag and the message DocDataChangeNotify.
 */
package app.belvenor;

import android.util.Log;

import functional.f_2;

public final class DocDataChangeConsumer implements f_2 {

    public static final DocDataChangeConsumer INSTANCE = new DocDataChangeConsumer();

    private DocDataChangeConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        Throwable e = (Throwable) throwable;
        Log.e("", "DocDataChangeNotify", e);
    }
}
