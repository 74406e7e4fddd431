/*
 * Fixed-size executor sized from the CPU count. The static block counts cores and sets both the
 * core and maximum pool size to twice that count plus one. Tasks beyond the running threads wait
 * in a bounded queue.
 */
package util.threadpool;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class CpuBoundThreadPool extends ThreadPoolExecutor {
    private static final int maxPoolSize;
    private ReentrantLock lock = new ReentrantLock();

    static {
        int i = detectCpuNumber();
        // Four CPUs give 4 * 2 + 1 = 9 threads; a count of zero or less falls back to one thread.
        if (i > 0) {
            i = (i * 2) + 1;
        } else {
            i = 1;
        }
        maxPoolSize = i;
    }

    /**
     * Counts cpuN entries under the sysfs CPU directory. A SecurityException, a missing directory
     * (null from listFiles) or no matches falls back to the JVM's available processor count.
     */
    private static int detectCpuNumber() {
        File[] files;
        int i = 0;
        Pattern cpuNamePattern = Pattern.compile("cpu[0-9]+");
        try {
            files = (new File("/sys/devices/system/cpu/")).listFiles(new CpuDeviceFilter(cpuNamePattern));
        } catch (SecurityException ex) {
            files = null;
        }
        if (files != null) {
            i = files.length;
        }
        if (i <= 0) {
            i = Runtime.getRuntime().availableProcessors();
        }
        return i;
    }

    private CpuBoundThreadPool(int corePoolSize, int maxPoolSize) {
        // Once 100 tasks are queued and all threads are busy, the default rejection policy throws
        // RejectedExecutionException for the next submit.
        super(corePoolSize, maxPoolSize, 0, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<>(100));
        lock.newCondition();
    }

    public static CpuBoundThreadPool create() {
        return new CpuBoundThreadPool(maxPoolSize, maxPoolSize);
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        lock.lock();
        lock.unlock();
    }
}
