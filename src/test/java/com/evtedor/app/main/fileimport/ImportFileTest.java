package com.evtedor.app.main.fileimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.list.more.ItemMenuTest;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.main.R;
import com.evtedor.app.splash.MubuSplashActivity;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;


/**
 * An OPML file opened with the app goes through the launcher to the main screen, which
 * asks to import it; confirming uploads it and opens the new document in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportFileTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void openAnOpmlFileWithTheApp() throws Exception {
        AppProcess.signInAsGuest();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Trip.opml");
        Files.write(file.toPath(), ("<?xml version=\"1.0\"?><opml version=\"2.0\"><head><title>Trip</title></head>"
                + "<body><outline text=\"Pack\"/><outline text=\"Go\"/></body></opml>").getBytes(StandardCharsets.UTF_8));

        Robolectric.buildActivity(MubuSplashActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/x-opml")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.MubuNative_Common_Confirm));
        AtomicReference<Intent> editor = new AtomicReference<>();
        AppProcess.idleUntil(() -> {
            editor.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return editor.get() != null;
        });
        assertEquals("Trip.opml", editor.get().getStringExtra("name"));
        assertNotNull(editor.get().getStringExtra("id"));
    }

    /**
     * After skipping the tutorial the main screen queues its hint beside the import question;
     * both are the popup queue's dialogs, and the second must not stop the screen.
     */
    @Test
    public void openAFileRightAfterSkippingTheTutorial() throws Exception {
        AppProcess.signInAsGuest();
        new AppSettingsManager().put("key_need_show_skip_tutorial", true);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Trip.opml");
        Files.write(file.toPath(), "<opml version=\"2.0\"><body><outline text=\"Go\"/></body></opml>".getBytes(StandardCharsets.UTF_8));

        Robolectric.buildActivity(MubuSplashActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/x-opml")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppProcess.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.MubuNative_ImportAndExport_Confirm)));
    }
}
