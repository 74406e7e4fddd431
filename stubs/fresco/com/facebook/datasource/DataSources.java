// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.datasource;

import java.util.concurrent.Executor;

public class DataSources {

    /** A source that has already failed with the given cause. */
    public static <T> DataSource<T> immediateFailedDataSource(final Throwable failure) {
        return new DataSource<T>() {
            private boolean mClosed;

            @Override public boolean isClosed() { return mClosed; }
            @Override public T getResult() { return null; }
            @Override public boolean hasResult() { return false; }
            @Override public boolean hasMultipleResults() { return false; }
            @Override public boolean isFinished() { return true; }
            @Override public boolean hasFailed() { return true; }
            @Override public Throwable getFailureCause() { return failure; }
            @Override public float getProgress() { return 0; }

            @Override
            public boolean close() {
                boolean wasOpen = !mClosed;
                mClosed = true;
                return wasOpen;
            }

            @Override
            public void subscribe(final DataSubscriber<T> dataSubscriber, Executor executor) {
                final DataSource<T> self = this;
                // Runs even after close and without null checks, whereas Fresco's data sources
                // return early from subscribe once closed and reject a null subscriber or
                // executor.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        dataSubscriber.onFailure(self);
                    }
                });
            }
        };
    }
}
