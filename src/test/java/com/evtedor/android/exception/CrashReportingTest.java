/*
 * Tests that an exception no code catches is logged, shows the crash tip and still reaches the
 * default handler that was set before the app started. The class set-up installs a handler that
 * records what it receives, then the test throws from a new thread. It asserts on the recorded
 * throwable, the log entry under the Crash-DefaultHandler tag and the toast's text.
 */
package com.evtedor.android.exception;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Analytics, crash and performance reporting (here: crash reporting, from the start).
/**
 * From the application's start on, an exception that no code catches is logged, shows the
 * crash tip and still reaches the platform's own handler (which Android installs before any
 * application code runs; here the class set-up stands in for it).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    private static final AtomicReference<Throwable> platformHandlerGot = new AtomicReference<>();

    @Rule
    public final AppProcess process = new AppProcess();

    @BeforeClass
    public static void platformHandler() {
        // @BeforeClass runs before the AppProcess rule starts the app, so the app's own handler is
        // installed after this one and has to pass exceptions on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> platformHandlerGot.set(throwable));
    }

    @Test
    public void uncaughtExceptionShowsTheCrashTip() throws Exception {
        IllegalStateException crash = new IllegalStateException("broken");
        // Nothing catches the exception on this thread, so it goes to the default
        // uncaught-exception handler.
        Thread worker = new Thread(() -> {
            throw crash;
        }, "worker");
        worker.start();
        // The handler runs on the worker thread before it ends, so after join the recorded
        // throwable can be read.
        worker.join();

        assertSame(crash, platformHandlerGot.get());
        assertTrue(ShadowLog.getLogsForTag("Crash-DefaultHandler").stream().anyMatch(log -> log.throwable == crash));
        // The toast appears asynchronously, so the test waits for it before reading the tip.
        AppProcess.idleUntil(() -> ShadowToast.getLatestToast() != null);
        String tip = RuntimeEnvironment.getApplication().getString(R.string.MubuNative_Exception_FatalExceptionTip);
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView()).contains(tip));
    }
}
