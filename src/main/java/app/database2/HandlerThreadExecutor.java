/*
 * Adapts a HandlerThread into an Executor so RxJava can schedule work on it, posting every
 * runnable to the given handler.
 */
package app.database2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

public final class HandlerThreadExecutor implements Executor {
    public final Handler handler;
    public final int kind;
    public final HandlerThread thread;

    /**
     * kind changes only the log tag; both branches post the same way.
     */
    public HandlerThreadExecutor(HandlerThread handlerThread, Handler handler2, int i) {
        this.kind = i;
        this.thread = handlerThread;
        this.handler = handler2;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                HandlerThread handlerThread = this.thread;
                Handler handler2 = this.handler;
                // Even when already on the target thread the runnable is posted rather than run,
                // so it waits for the tasks queued ahead of it; the log only records that case.
                if (Looper.myLooper() == handlerThread.getLooper()) {
                    Log.i("DataBaseManage", "fileDetail database op continue");
                }
                handler2.post(runnable);
                return;
            default:
                HandlerThread handlerThread2 = this.thread;
                Handler handler3 = this.handler;
                if (Looper.myLooper() == handlerThread2.getLooper()) {
                    Log.i("DocumentLocalBackupDatabaseManage", "database op continue");
                }
                handler3.post(runnable);
                return;
        }
    }
}
