// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes threads that run at the given priority, named by prefix (and number). */
public class PriorityThreadFactory implements ThreadFactory {
    private final int mThreadPriority;
    private final String mPrefix;
    private final boolean mAddThreadNumber;
    private final AtomicInteger mThreadNumber = new AtomicInteger(1);

    public PriorityThreadFactory(int threadPriority, String prefix, boolean addThreadNumber) {
        mThreadPriority = threadPriority;
        mPrefix = prefix;
        mAddThreadNumber = addThreadNumber;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapper = () -> {
            try {
                Process.setThreadPriority(mThreadPriority);
            } catch (Throwable t) {
                // the priority is only a hint; the thread runs either way
            }
            runnable.run();
        };
        String name = mAddThreadNumber ? mPrefix + "-" + mThreadNumber.getAndIncrement() : mPrefix;
        return new Thread(wrapper, name);
    }
}
