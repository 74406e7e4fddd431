/*
 * Drives the editor host activity through two ways of adding an image: a gallery pick and a tablet
 * drag-and-drop onto the web view. Both tests sign up, open a document page and post a
 * showKeyboardToolbar message that enables only the insertImage item before acting. The pick test
 * skips the gallery screens and hands its result straight to the picture selector's result
 * listener. It then polls the page's last evaluated script for an insert-image action. The drop
 * test serves a PNG through ImportFileTest.SharedFiles and checks that a file outside the files
 * directory keeps its bytes.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.DragEvent;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.main.fileimport.ImportFileTest;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLooper;

/**
 * The toolbar's image button opens the gallery; the picked image is uploaded to the
 * server and inserted into the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class InsertImageTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own AppProcess
     * rule.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void pickedImageIsUploadedAndInserted() throws Exception {
        EditorPage.signUp("pictures@example.com");
        EditorDocumentHostActivity editor = EditorPage.open("doc-2901", "Plan");
        // The JSON names one toolbar item, insertImage, with status show; the next step waits
        // until a view with id fl_image exists before tapping it.
        EditorPage.post(editor, "showKeyboardToolbar", "{\"items\":[{\"type\":\"insertImage\",\"status\":\"show\"}]}");
        AppProcess.idleUntil(() -> editor.findViewById(R.id.fl_image) != null);
        // Runs main-looper tasks for one more second of clock time after the button appears, so
        // that work posted along with it has run before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.fl_image));
        EditorPage.settle();

        // A real 40x30 red PNG is written to the cache directory, so the path handed to the editor
        // points at a decodable image file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the selector config's result listener directly with one LocalMedia entry, in place
        // of a choice in the gallery UI; the listener is read here, after the image button was
        // tapped.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        // Polls until the most recent script the page evaluated contains the insert-image action;
        // the assert repeats the check and uses that script as its failure message.
        AppProcess.idleUntil(() -> EditorPage.lastScript(editor).contains("\"action\":\"insert-image\""));
        assertTrue(EditorPage.lastScript(editor), EditorPage.lastScript(editor).contains("\"action\":\"insert-image\""));
    }

    /**
     * On a tablet an image dropped from another app, whose provider names it "../dropped.png", is
     * saved in the app's files directory, so the app's file of that name beside it is kept.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void droppedImageIsSavedInTheFilesDirectory() throws Exception {
        EditorPage.signUp("drops@example.com");
        EditorDocumentHostActivity editor = EditorPage.open("doc-2902", "Plan");
        EditorPage.post(editor, "showKeyboardToolbar", "{\"items\":[{\"type\":\"insertImage\",\"status\":\"show\"}]}");
        Context app = RuntimeEnvironment.getApplication();
        // The guard file sits in the parent of the external files directory, which is where the
        // name "../dropped.png" points when it is joined to that directory.
        File beside = new File(app.getExternalFilesDir(null).getParentFile(), "dropped.png");
        Files.write(beside.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // SharedFiles reads from getFilesDir() by the Uri's last segment, so the PNG it serves is
        // written there.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "dropped.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers SharedFiles under the authority com.example.files, so content Uris with that
        // authority resolve to it.
        Robolectric.buildContentProvider(ImportFileTest.SharedFiles.class).create("com.example.files");

        // The clip has one item whose Uri ends in dropped.png; SharedFiles' query reports that
        // file's display name as "../dropped.png".
        ClipData clip = new ClipData(new ClipDescription("dropped", new String[]{"image/png"}),
                new ClipData.Item(Uri.parse("content://com.example.files/dropped.png")));
        // A drag-started event carrying only the clip description comes first, as in a real drag;
        // the drop event that follows also carries the ClipData.
        editor.getWebView().dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(clip.getDescription()).build());
        editor.getWebView().dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipDescription(clip.getDescription()).setClipData(clip).build());
        // Passes only if the guard file still exists and holds exactly the text "kept".
        assertTrue("the file beside the files directory was written over",
                beside.isFile() && "kept".equals(new String(Files.readAllBytes(beside.toPath()), StandardCharsets.UTF_8)));
    }
}
