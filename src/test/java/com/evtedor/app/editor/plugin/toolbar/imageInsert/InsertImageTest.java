/*
 * Drives image insertion from start to finish. A signed-up user opens a document, and the page
 * asks the host for a keyboard toolbar that holds only the insert-image item. The test taps that
 * button, writes a small PNG into the cache directory and hands it, wrapped as a picked media
 * entry, to the picker's result listener. This stands in for a choice in the gallery. The test
 * passes once the last script the host ran on the page carries the insert-image action.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The toolbar's image button opens the gallery; the picked image is uploaded to the
 * server and inserted into the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class InsertImageTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void pickedImageIsUploadedAndInserted() throws Exception {
        EditorPage.signUp("pictures@example.com");
        EditorDocumentHostActivity editor = EditorPage.open("doc-2901", "Plan");
        // The items array lists one entry with status show, so the toolbar is asked to build only
        // the image button that the next lines wait for and tap.
        EditorPage.post(editor, "showKeyboardToolbar", "{\"items\":[{\"type\":\"insertImage\",\"status\":\"show\"}]}");
        AppProcess.idleUntil(() -> editor.findViewById(R.id.fl_image) != null);
        // Runs main-looper tasks due within one second, so posts delayed while the toolbar is
        // built have run before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.fl_image));
        EditorPage.settle();

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The image is 40 by 30 pixels and filled red. Any decodable image would do, because
            // the test only needs a real PNG file at the path it hands over.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The listener is read from the picker's shared selector config and must already be set
        // when this line runs, or this call throws a NullPointerException.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        AppProcess.idleUntil(() -> EditorPage.lastScript(editor).contains("\"action\":\"insert-image\""));
        // The condition is the same one waited on above, and the script text is the failure
        // message, so a failing run shows what the page was last told.
        assertTrue(EditorPage.lastScript(editor), EditorPage.lastScript(editor).contains("\"action\":\"insert-image\""));
    }
}
