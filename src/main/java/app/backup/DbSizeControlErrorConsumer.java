package app.backup;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

/**
 * Stateless error handler that logs the Throwable at error level. The one shared INSTANCE serves
 * every subscription.
 */
public final class DbSizeControlErrorConsumer implements Consumer2 {
    public static final DbSizeControlErrorConsumer INSTANCE = new DbSizeControlErrorConsumer();

    private DbSizeControlErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
        int level = LogUtil.level;
        Log.e("", "DataBaseSizeControlServiceImpl", throwable);
    }
}
