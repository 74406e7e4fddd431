package app.async;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

import app.database2.DatabaseManager;

/**
 * Executor of the DataBaseManage thread: every runnable is posted to the database handler.
 */
public final class ThreadSupplier implements Executor {
    private final HandlerThread thread;

    public ThreadSupplier(HandlerThread thread) {
        this.thread = thread;
    }

    @Override
    public void execute(Runnable runnable) {
        // Each runnable is handed to the given handler thread, not run on the calling thread.
        DatabaseManager.postToThread(thread, runnable);
    }
}
