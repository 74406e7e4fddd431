/*
 * Stateless singleton error handler that logs each received Throwable at error level under the
 * ImageAdapter tag; a non-Throwable argument fails the cast.
 */
package image;

import android.util.Log;

import functional.Consumer2;

public final class ErrorLogConsumer implements Consumer2 {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        Log.e("ImageAdapter", "bindDataToItemView()...", error);
    }

    private ErrorLogConsumer() {
    }
}
