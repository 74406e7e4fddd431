/*
 * Samples GPU load on a dedicated loop thread from three readers: a native statistics window and
 * two kernel text files read through a `cat` subprocess. Accepted samples go into three static
 * lists. A separate IO task drains those lists every five minutes into one reported event.
 * startMonitor must be called first, because it installs the native hook and starts both
 * schedules. The loop thread only adds to the lists, and the report task only reads and clears
 * them.
 */
package com.bytedance.monitor.collector.graphics;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bytedance.android.bytehook.ByteHook;
import com.bytedance.apm.internal.GpuLoadConfig;
import com.bytedance.monitor.collector.MonitorSwitch;
import com.bytedance.monitor.util.thread.ExecutorType;
import com.bytedance.monitor.util.thread.ScheduledTask;
import com.bytedance.monitor.util.thread.TaskExecutor;
import com.bytedance.report.event.EventReporter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@Keep
public class GraphicsMonitor {
    private static final String EVENT_GPU_MONITOR = "monitor_gpu_load";
    /**
     * This is 5 × 60 × 1000 = 300000 ms, used as both the first delay and the period of the report
     * task.
     */
    private static final long GPU_REPORT_INTERVAL = 5 * 60 * 1000L;
    private static final String GPU_REPORT_TASK_NAME = "gpu_load_report";
    private static final String GPU_LOAD_LOOP_THREAD = "gpu_load_loop";
    private static final String GPU_BYTE_GPU_AVG = "bytegpu_avg";
    private static final String GPU_BYTE_GPU_MAX = "bytegpu_max";
    private static final String GPU_QCM_GPU_MAX = "qcmgpu_max";
    private static final String GPU_QCM_GPU_AVG = "qcmgpu_avg";
    private static final String GPU_MTK_GPU_MAX = "mtkgpu_max";
    private static final String GPU_MTK_GPU_AVG = "mtkgpu_avg";
    /**
     * Only positive native readings are stored here; CopyOnWriteArrayList lets report iterate
     * while the loop thread appends, without ConcurrentModificationException.
     */
    private static final List<Long> byteGpuList = new CopyOnWriteArrayList<>();
    /**
     * Holds busy ratios from the kgsl file; the -1 failure value is never stored.
     */
    private static final List<Double> qcmGpuLoadList = new CopyOnWriteArrayList<>();
    private static final List<Double> mtkGpuLoadList = new CopyOnWriteArrayList<>();

    /**
     * Guarded by the class lock through the synchronized startMonitor. It is set even if startHook
     * returns false or startLoopWork skips scheduling, so later calls do nothing.
     */
    private static boolean isInit = false;

    public synchronized static void startMonitor() {
        if (isInit) {
            return;
        }
        if (!MonitorSwitch.isEnabled()) {
            return;
        }
        // The order is: hook library init, native hook install, flag set, then scheduling. The
        // boolean from startHook is not checked.
        ByteHook.init();
        startHook();
        isInit = true;
        startLoopWork();
    }

    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    private static void startLoopWork() {
        // Both durations are milliseconds, as consumed by Thread.sleep and TimeUnit.MILLISECONDS
        // below.
        long intervalDuration = GpuLoadConfig.getIntervalDuration();
        long statisticsDuration = GpuLoadConfig.getStatisticsDuration();
        // 检查参数合理性
        if (intervalDuration == 100000 || intervalDuration == 700 || intervalDuration == 0 || intervalDuration == 2500) {
            return;
        } else if (statisticsDuration == 0 || statisticsDuration == 1001) {
            return;
        }
        // Fires 300000 ms after start and then every 300000 ms, whether or not any samples exist;
        // report itself skips the event when all lists are empty.
        TaskExecutor.getInstance().schedule(
                new ScheduledTask() {
                    @Override
                    public ExecutorType getExecutorType() {
                        return ExecutorType.IO;
                    }

                    @Override
                    public void run() {
                        report();
                    }

                    @Override
                    public String getName() {
                        return GPU_REPORT_TASK_NAME;
                    }
                },
                GPU_REPORT_INTERVAL,
                GPU_REPORT_INTERVAL
        );

        // A dedicated single thread keeps the blocking statisticsDuration sleep and subprocess
        // reads off the shared TaskExecutor threads.
        ScheduledExecutorService gpuLoopExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(GPU_LOAD_LOOP_THREAD);
                return thread;
            }
        });
        // Fixed delay counts from the end of one cycle. With interval 1000 and statistics 500,
        // cycles start about 1500 ms apart, plus the time the two file reads take.
        gpuLoopExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                //1. call native  openStatistical()
                openStatistical();
                //2. sleep statisticsDuration
                try {
                    // An interrupt is swallowed, and closeStatistical still runs afterwards, so
                    // the native window is closed even after a shortened sleep.
                    Thread.sleep(statisticsDuration);
                } catch (Throwable ignored) {

                }
                //3.call native closeStatistical
                closeStatistical();
                //4.add to custom list on different gpu
                double qcmGpuLoad = getGpuBusyQcm();
                // All three readings are taken after the window closes, so only the native value
                // covers the statisticsDuration period.
                double mtkGpuLoad = getGpuBusyMtk();
                long byteGpuLoad = getStatisticData();
                Log.i("atrace_gpu", "bytegpu: " + byteGpuLoad
                        + " qcm: " + qcmGpuLoad
                        + " mtk: " + mtkGpuLoad);
                // Both file readers return the literal -1 on failure, so exact comparison works; a
                // real load of 0.0 is still recorded.
                if (qcmGpuLoad != -1) {
                    qcmGpuLoadList.add(qcmGpuLoad);
                }
                if (mtkGpuLoad != -1) {
                    mtkGpuLoadList.add(mtkGpuLoad);
                }
                // Zero and negative native values are discarded, unlike the ratio lists, which
                // keep 0.0.
                if (byteGpuLoad > 0) {
                    byteGpuList.add(byteGpuLoad);
                }
            }
        }, intervalDuration, intervalDuration, TimeUnit.MILLISECONDS);
    }

    /**
     * Its result is ignored by startMonitor.
     */
    @Keep
    private static native boolean startHook();

    /**
     * The loop always calls these in order: openStatistical, sleep, closeStatistical, then
     * getStatisticData.
     */
    @Keep
    private static native void openStatistical();

    @Keep
    private static native void closeStatistical();

    @Keep
    private static native long getStatisticData();

    /**
     * Returns busy/all from the first stdout line. With two tokens, busy and all are the first and
     * second; with three, they are the second and third. Both "300 1000" and "x 300 1000" give
     * 0.3. Any stderr output, parse error, zero total or negative busy yields -1.
     */
    private static double getGpuBusyQcm() {
        java.lang.Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/kgsl/kgsl-3d0/gpubusy");
            // stderr is read first; readLine blocks until cat prints an error line or closes the
            // stream.
            BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line = err.readLine();
            if (line != null) {
                return -1;
            }
            BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String outLine = input.readLine();
            if (null == outLine) {
                return -1;
            }
            String[] strings = outLine.split(" ");
            // The split is on a single space, so doubled or leading spaces create empty tokens
            // that change the count and reject the line.
            if (strings == null || (strings.length != 2 && strings.length != 3)) {
                return -1;
            }
            long busy = 0;
            long all = 0;
            if (strings.length == 2) {
                busy = Long.parseLong(strings[0]);
                all = Long.parseLong(strings[1]);
            } else if (strings.length == 3) {
                busy = Long.parseLong(strings[1]);
                all = Long.parseLong(strings[2]);
            }
            // Without this guard a zero total would give NaN or Infinity rather than an exception,
            // since the division is in double.
            if (all == 0 || busy < 0) {
                return -1;
            }
            Log.i("atrace_gpu", "line: " + outLine);
            return (double) busy / (double) all;
        } catch (Throwable throwable) {
            Log.i("atrace_gpu", throwable.getLocalizedMessage());
            return -1;
        } finally {
            // Runs on every path, including the early -1 returns, so the cat subprocess is always
            // destroyed.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Requires exactly three tokens: busy first, idle second, third ignored. The result is
     * busy/(idle+busy), so "30 70 5" gives 30/100 = 0.3.
     */
    private static double getGpuBusyMtk() {
        java.lang.Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/kernel/debug/ged/hal/gpu_utilization");
            BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line = err.readLine();
            if (line != null) {
                return -1;
            }
            BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String outLine = input.readLine();
            if (null == outLine) {
                return -1;
            }
            String[] strings = outLine.split(" ");
            if (strings == null || strings.length != 3) {
                return -1;
            }
            long busy = Long.parseLong(strings[0]);
            long idle =  Long.parseLong(strings[1]);
            // A line with idle 0 is rejected even when busy is positive.
            if (idle == 0 || busy < 0) {
                return -1;
            }
            Log.i("atrace_gpu", "line: " + outLine);
            return (double) busy / (idle + (double) busy);
        } catch (Throwable throwable) {
            Log.i("atrace_gpu", throwable.getLocalizedMessage());
            return -1;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * For each non-empty list, writes its mean and maximum under two keys and clears it. The event
     * is sent only if at least one list had samples. Any exception is swallowed, and the lists are
     * left as they stood at that point.
     */
    private static void report() {
        try {
            JSONObject jsonObject = new JSONObject();
            boolean needReport = false;
            if (!byteGpuList.isEmpty()) {
                // Starting max at 0 is enough because only positive values reach this list.
                long max = 0;
                long sum = 0;
                for (long currentValue: byteGpuList) {
                    if (currentValue > max) {
                        max = currentValue;
                    }
                    sum = sum + currentValue;
                }
                // This is long division and truncates: samples 3 and 4 give 7 / 2 = 3.
                jsonObject.put(GPU_BYTE_GPU_AVG, sum / byteGpuList.size());
                jsonObject.put(GPU_BYTE_GPU_MAX, max);
                byteGpuList.clear();
                needReport = true;
            }
            if (!mtkGpuLoadList.isEmpty()) {
                double avg = 0.0;
                double max = 0;
                for (double currentValue: mtkGpuLoadList) {
                    if (currentValue > max) {
                        max = currentValue;
                    }
                    avg = avg + currentValue;
                }
                // The mean is kept in double: samples 0.2 and 0.4 give 0.3.
                jsonObject.put(GPU_MTK_GPU_AVG, avg / mtkGpuLoadList.size());
                jsonObject.put(GPU_MTK_GPU_MAX, max);
                mtkGpuLoadList.clear();
                needReport = true;
            }
            if (!qcmGpuLoadList.isEmpty()) {
                double avg = 0.0;
                double max = 0;
                for (double currentValue: qcmGpuLoadList) {
                    if (currentValue > max) {
                        max = currentValue;
                    }
                    avg = avg + currentValue;
                }
                jsonObject.put(GPU_QCM_GPU_AVG, avg / qcmGpuLoadList.size());
                jsonObject.put(GPU_QCM_GPU_MAX, max);
                qcmGpuLoadList.clear();
                needReport = true;
            }
            // Logs "{}" when no list had samples, even though nothing is reported.
            Log.i("atrace_gpu", "gpu report data: " + jsonObject.toString());
            if (needReport) {
                EventReporter.reportEvent(EVENT_GPU_MONITOR, jsonObject, null);
            }
        } catch (Throwable ignored) {
        }
    }
}
