/*
 * Feeds the image viewer a "preview-image" message, as the page sends it on a tap, listing images
 * with their node ids, image ids and URLs plus the index to start on. The first test starts at
 * index 1 of two cache-dir paths, checks the position indicator, and confirms deletion in the
 * dialog. It then reads the "delete-image" message sent back to the page. The second test serves
 * three images from the dev server, waits for the pager to report its current URL, taps download
 * and expects the gallery toast and exactly one MediaStore insert.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;
import android.widget.TextView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.list.more.ItemMenuTest;

import com.evtedor.devserver.DevServer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A tapped image opens the viewer on that image of the document's images; deleting it
 * there, once confirmed, asks the page to delete that image of that node; saving it copies it to
 * the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class ViewImagesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void viewerShowsTheTappedImageAndDeletesIt() throws Exception {
        AppProcess.signIn(3001L);
        // The editor is opened on a fixed id with no document created first, because this test
        // drives the viewer only through page messages.
        EditorDocumentHostActivity editor = EditorPage.open("doc-3001", "Plan");
        String dir = editor.getCacheDir().getPath();
        // These files are never written here; this test checks only the indicator and the messages
        // sent, not the loaded images.
        JSONArray images = new JSONArray()
                .put(new JSONObject().put("nodeId", "n1").put("imageId", "i1").put("url", new File(dir, "a.png").getPath()))
                .put(new JSONObject().put("nodeId", "n2").put("imageId", "i2").put("url", new File(dir, "b.png").getPath()));

        // curIndex is zero-based, so 1 selects the second of two entries and the indicator reads
        // position plus one over list size: "2/2".
        EditorPage.post(editor, "preview-image", new JSONObject().put("curIndex", 1).put("list", images));
        assertEquals("2/2", ((TextView) editor.findViewById(R.id.tv_indicator)).getText().toString());

        AppProcess.tap(editor.findViewById(R.id.ll_delete_image));
        // The confirm button is found by its localized text inside the dialog's decor view.
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), editor.getString(R.string.MubuNative_Editor_Confirm));
        // The delete message names n2 and i2, the entry at the current index, not the first one in
        // the list.
        JSONObject deleted = EditorPage.lastSent(editor, "delete-image").getJSONObject("data");
        assertEquals("n2", deleted.getString("nodeId"));
        assertEquals("i2", deleted.getString("imageId"));
    }

    @Test
    public void savingTheShownImageCopiesItToTheGallery() throws Exception {
        // The dev server is enabled first because the image URLs below are built from
        // DevServer.baseUrl().
        AppProcess.useDevServer();
        AppProcess.signIn(3002L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditorDocumentHostActivity editor = EditorPage.open("doc-3002", "Plan");
        JSONArray images = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            // The URLs end in cover-1 to cover-3, so curIndex 0 below opens on cover-1.
            images.put(new JSONObject().put("nodeId", "n" + i).put("imageId", "i" + i).put("url", DevServer.baseUrl() + "/file/cover-" + i));
        }

        EditorPage.post(editor, "preview-image", new JSONObject().put("curIndex", 0).put("list", images));
        ImageViewPager pager = editor.findViewById(R.id.image_view_pager);
        // Download acts on the pager's current URL, so the test waits until the pager reports one.
        AppProcess.idleUntil(() -> pager.getCurrentShowImageUrl() != null);
        AppProcess.tap(editor.findViewById(R.id.ll_download_image));
        String saved = editor.getString(R.string.MubuNative_Editor_PicHasSaveToSysGallery);
        AppProcess.idleUntil(() -> ShadowToast.getLatestToast() != null
                && AppProcess.texts(ShadowToast.getLatestToast().getView()).contains(saved));
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView()).contains(saved));
        // Exactly one insert, into the primary external images collection, shows that the shown
        // image was copied to the gallery once.
        java.util.List<ShadowContentResolver.InsertStatement> rows = shadowOf(editor.getContentResolver()).getInsertStatements();
        assertEquals(1, rows.size());
        assertEquals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), rows.get(0).getUri());
    }
}
