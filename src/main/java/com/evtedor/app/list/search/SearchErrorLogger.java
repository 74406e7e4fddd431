/*
 * Stateless singleton consumer that logs a received Throwable as an encryptedCheck error under the
 * SearchFragment tag.
 */
package com.evtedor.app.list.search;

import android.util.Log;

import functional.Consumer2;

public final class SearchErrorLogger implements Consumer2 {

    public static final SearchErrorLogger INSTANCE = new SearchErrorLogger();

    private SearchErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Log.e("SearchFragment", "encryptedCheck error: ", (Throwable) obj);
    }
}
