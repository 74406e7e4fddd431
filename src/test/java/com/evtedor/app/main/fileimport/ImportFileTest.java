/*
 * Tests opening an OPML file with the app. Each test sends an ACTION_VIEW intent to
 * MubuSplashActivity, idles two seconds and builds MainTabActivity from the start that was
 * recorded. After that it works with the latest dialog. One test confirms and checks the editor
 * start's name and id extras. One serves the file from SharedFiles, whose display name begins with
 * "../", and checks that a file in the cache directory's parent is untouched. One sets the
 * skip-tutorial flag and checks that the latest dialog holds the import confirm text. SharedFiles
 * is public and is also used by the editor's drop test.
 */
package com.evtedor.app.main.fileimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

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

    /**
     * A new rule instance is created for each test method.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void openAnOpmlFileWithTheApp() throws Exception {
        AppProcess.signInAsGuest();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Trip.opml");
        // A small OPML document titled Trip with two outlines, written to the cache directory.
        Files.write(file.toPath(), ("<?xml version=\"1.0\"?><opml version=\"2.0\"><head><title>Trip</title></head>"
                + "<body><outline text=\"Pack\"/><outline text=\"Go\"/></body></opml>").getBytes(StandardCharsets.UTF_8));

        // Uri.fromFile gives a file Uri; the MIME type text/x-opml is set on the intent with it.
        Robolectric.buildActivity(MubuSplashActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/x-opml")).setup();
        // Two seconds of main-looper time so that the splash screen has started the next activity
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        // windowFocusChanged(true) gives the window focus after setup, as a real launch would,
        // before more idling lets the import dialog appear.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Clicks the view showing the Confirm string inside the latest dialog.
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.MubuNative_Common_Confirm));
        // Holds the first activity start found while polling; compareAndSet replaces only a null,
        // so once a start is found it stays.
        AtomicReference<Intent> editor = new AtomicReference<>();
        AppProcess.idleUntil(() -> {
            editor.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return editor.get() != null;
        });
        // The editor start is named after the file, extension included, and must carry some id.
        assertEquals("Trip.opml", editor.get().getStringExtra("name"));
        assertNotNull(editor.get().getStringExtra("id"));
    }

    /**
     * A file shared by another app comes as a content Uri whose provider names it "../Trip.opml";
     * the copy for the upload stays in the cache directory, so the app's file of that name beside
     * it is kept.
     */
    @Test
    public void openAFileSharedByAnotherApp() throws Exception {
        AppProcess.signInAsGuest();
        // The guard file is in the parent of the cache directory, which is where "../Trip.opml"
        // points when it is joined to the cache directory.
        File beside = new File(RuntimeEnvironment.getApplication().getCacheDir().getParentFile(), "Trip.opml");
        Files.write(beside.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // SharedFiles serves this file from the files directory by the Uri's last segment.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Trip.opml").toPath(),
                "<opml version=\"2.0\"><body><outline text=\"Go\"/></body></opml>".getBytes(StandardCharsets.UTF_8));
        // Registers SharedFiles under com.example.files, so the intent's content Uri resolves to
        // it.
        Robolectric.buildContentProvider(SharedFiles.class).create("com.example.files");

        Robolectric.buildActivity(MubuSplashActivity.class, new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://com.example.files/Trip.opml"), "text/x-opml")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.MubuNative_Common_Confirm));
        // Any started activity ends the wait; the check that follows is only about the guard file.
        AppProcess.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        // Reads the guard file's text, or "" if it is gone, so a missing file and a changed file
        // both fail against "kept".
        assertEquals("kept", beside.isFile() ? new String(Files.readAllBytes(beside.toPath()), StandardCharsets.UTF_8) : "");
    }

    /** Another app's files, each named "../" and its last path segment. */
    public static class SharedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Resolves the last segment under the files directory; the single row gives "../" plus
            // that name as DISPLAY_NAME and the file's length as SIZE, so Trip.opml is reported as
            // "../Trip.opml".
            File file = new File(getContext().getFilesDir(), uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{"../" + file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the same file read-only; ParcelFileDescriptor.open throws
            // FileNotFoundException if it is missing.
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports text/x-opml, whatever its file.
            return "text/x-opml";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing can be written through this provider: insert returns null, and delete and
            // update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * After skipping the tutorial the main screen queues its hint beside the import question;
     * both are the popup queue's dialogs, and the second must not stop the screen.
     */
    @Test
    public void openAFileRightAfterSkippingTheTutorial() throws Exception {
        AppProcess.signInAsGuest();
        // Sets the flag that TutorialTest shows being stored as true when the intro is closed.
        new AppSettingsManager().put("key_need_show_skip_tutorial", true);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Trip.opml");
        Files.write(file.toPath(), "<opml version=\"2.0\"><body><outline text=\"Go\"/></body></opml>".getBytes(StandardCharsets.UTF_8));

        Robolectric.buildActivity(MubuSplashActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/x-opml")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The latest dialog must contain the import confirm string.
        assertTrue(AppProcess.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.MubuNative_ImportAndExport_Confirm)));
    }
}
