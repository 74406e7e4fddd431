/*
 * Walks a mind-map image export through the editor. Direct postMessage calls on the web view's
 * NativeBridge play the page's part. An "opened" message marks the document as opened with mind
 * set, and then the more menu's export row and the dialog's mind-map image row bring up the
 * fragment tagged "ExportFragment". Only once that fragment exists does the test post an
 * "export-image" message with a base64 image and its size. It then waits for the save button to
 * become enabled, taps it and waits for the save-success toast.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.PopupWindow;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.facade.web.NativeBridge;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * "Export" in the more menu of a mind map, then "image": the page renders the image, the
 * export preview shows it and "save" stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class ExportImageTest {

    /**
     * Base64 image data, posted as imageData; the exportInfo sent with it declares a width and
     * height of 2 and a scale of 1.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void exportAMindMapImageAndSaveIt() throws Exception {
        AppProcess.signIn(4001L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        EditorDocumentHostActivity editor = EditorPage.open(docId, "Plan");
        // The bridge is cast to NativeBridge so the test can call postMessage as if the page
        // itself had sent the message.
        NativeBridge page = (NativeBridge) editor.getWebView().getNativeBridge();
        // This is posted before the menu is opened, so whatever state the "opened" message sets is
        // already in place when the menu and export dialog are built.
        page.postMessage("{\"action\":\"opened\",\"data\":{\"success\":true,\"mind\":true}}");

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.iv_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        AppProcess.tap(menu.getContentView().findViewById(R.id.ll_export_img));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_mindmap_image));
        // The image message is held back until the export fragment is attached, because that
        // fragment is what displays the posted image.
        AppProcess.idleUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("ExportFragment") != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.postMessage("{\"action\":\"export-image\",\"data\":{\"success\":true,\"imageData\":\"" + PNG
                + "\",\"exportInfo\":{\"imageWidth\":2,\"imageHeight\":2,\"scale\":1}}}");
        // The save view is checked for both existence and enabled state, since it can be present
        // before the image data has been handled.
        AppProcess.idleUntil(() -> editor.findViewById(R.id.ll_save) != null && editor.findViewById(R.id.ll_save).isEnabled());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.ll_save));
        // The expected toast text comes from resources, so the check follows the current locale.
        String saved = editor.getString(R.string.MubuNative_Common_SaveSuccess);
        // Saving completes after the tap, so the looper is pumped until the latest toast's view
        // contains the success text collected by texts().
        AppProcess.idleUntil(() -> ShadowToast.getLatestToast() != null
                && AppProcess.texts(ShadowToast.getLatestToast().getView()).contains(saved));
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView()).contains(saved));
    }
}
