package com.evtedor.turbopng;

import android.graphics.Bitmap;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Feeds the bitmaps given to enqueueBitmap, in order, to a TurboPngWriter on its own thread and
 * reports once the image of the given size is complete. Error codes: -2 the file could not be
 * opened, -3 a write failed.
 */
public class TurboPngWriteHelper {

    public interface WriteCallback {
        /**
         * @param clientWaitTime milliseconds spent writing
         */
        void onWriteFinished(String path, long clientWaitTime);

        void onWriteError(int code, Exception exception);
    }

    /**
     * The queue is unbounded, so enqueueBitmap never blocks the caller and memory grows with every
     * bitmap not yet written.
     */
    private final LinkedBlockingQueue<Bitmap> queue = new LinkedBlockingQueue<>();
    private final Thread thread;

    public TurboPngWriteHelper(final String path, final int width, final int height,
            final WriteCallback callback) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                TurboPngWriter writer = new TurboPngWriter();
                try {
                    // Callbacks run on this writer thread, not the main thread. An init failure
                    // reports -2 and ends the thread.
                    writer.init(path, width, height);
                } catch (Exception e) {
                    writer.destroy();
                    callback.onWriteError(-2, e);
                    return;
                }
                // Counts only the time spent in writeBitmap, not the time spent waiting for the
                // next bitmap.
                long writeTime = 0;
                int rows = 0;
                try {
                    // A bitmap counts in full even when the writer cuts it at the last row.
                    // Bitmaps that arrive after the image is complete stay in the queue.
                    while (rows < height) {
                        Bitmap bitmap = queue.take();
                        long start = System.currentTimeMillis();
                        writer.writeBitmap(bitmap);
                        writeTime += System.currentTimeMillis() - start;
                        rows += bitmap.getHeight();
                        // Recycled here, so a caller must not use a bitmap after enqueuing it.
                        bitmap.recycle();
                    }
                    callback.onWriteFinished(path, writeTime);
                } catch (InterruptedException e) {
                    // cancelled
                } catch (Exception e) {
                    callback.onWriteError(-3, e);
                } finally {
                    writer.destroy();
                }
            }
        }, "turbo-png-writer");
        thread.start();
    }

    public void enqueueBitmap(Bitmap bitmap) {
        queue.offer(bitmap);
    }

    public void cancel() {
        // An interrupt ends the wait in take with no callback. Bitmaps still queued are not
        // recycled.
        thread.interrupt();
    }
}
