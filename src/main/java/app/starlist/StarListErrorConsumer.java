/*
 * A shared error handler that logs a Throwable under the StarListPresenter tag; the cast means any
 * non-Throwable input throws ClassCastException.
 */
package app.starlist;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.f_2;

public final class StarListErrorConsumer implements f_2 {
    public static final  StarListErrorConsumer instance;

    static {
        instance = new StarListErrorConsumer();
    }

    private StarListErrorConsumer() {
    }

    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable) o;
        int level = LogUtil.level;
        Log.e("StarListPresenter", "getStarList ", t);
    }
}
