/*
 * Singleton RxJava error consumer for database size-control work: it logs the received Throwable
 * at error level, with the size-control service name as the message.
 */
package app.backup;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class DbSizeControlErrorConsumer implements Consumer<Throwable> {
    public static final DbSizeControlErrorConsumer INSTANCE = new DbSizeControlErrorConsumer();

    private DbSizeControlErrorConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
        Throwable throwable = error;
        int level = LogUtil.level;
        Log.e("", "DataBaseSizeControlServiceImpl", throwable);
    }
}
