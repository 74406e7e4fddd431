/*
 * Drives a PDF export end to end through the editor's interface. Each test signs up a new user,
 * grants storage writing, stubs the React Native channel so that getData requests get a fixed
 * body, puts a document on the dev server, opens it in the editor and taps through the more menu.
 * Both tests then poll until the expected file in the export directory has bytes, and then check
 * what it holds. The first test hands the content over through getData; the second returns empty
 * content, so the text it finds has to come from the copy that the import call stored on the
 * server.
 */
package com.evtedor.app.editor.plugin.export.filetype;

import static org.junit.Assert.assertEquals;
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
import com.evtedor.app.util.ExportUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import template.upload.SaveAsTemplateTest;

/**
 * "Export" in the editor's more menu, then "PDF": the server converts the document and
 * the PDF is saved among the exports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class ExportPdfTest {

    /**
     * JUnit makes a new test object for each test, so each test gets its own rule instance.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void exportTheOpenDocumentAsPdf() throws Exception {
        SaveAsTemplateTest.signUp("pdf@example.com");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any tap, because the export writes into the shared export directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only getData requests get an answer; every other message maps to null, which answerRn
        // treats as no reply. The answer's content field is itself a JSON string that holds one
        // node.
        EditorPage.answerRn(message -> "getData".equals(message.optString("api"))
                ? new JSONObject(Map.of("content", "{\"nodes\":[{\"id\":\"a\",\"text\":\"Weekly plan\",\"children\":[]}]}"))
                : null);
        // The id returned here is what open passes on as the editor's id extra.
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        EditorDocumentHostActivity editor = EditorPage.open(docId, "Plan");

        tapExportPdf(app, editor);

        // The file is named after the document title plus .pdf, so the title Plan gives Plan.pdf.
        File pdf = new File(ExportUtils.getExportSaveDir(app), "Plan.pdf");
        // Polls the main looper until the file has bytes; checking that it exists could pass while
        // nothing has been written yet.
        AppProcess.idleUntil(() -> pdf.length() > 0);
        assertTrue(pdf.exists());
        // A PDF file begins with the %PDF header; ISO-8859-1 maps each byte to one char, so the
        // first four chars are the first four bytes.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).substring(0, 4));
    }

    /** The export names its document, so the server converts the stored copy when the page hands over none. */
    @Test
    public void exportNamesTheDocumentToTheServer() throws Exception {
        SaveAsTemplateTest.signUp("notes@example.com");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Empty content means the page hands the export no document text at all.
        EditorPage.answerRn(message -> "getData".equals(message.optString("api"))
                ? new JSONObject(Map.of("content", "")) : null);
        // Imports the document through the dev server's HTTP endpoint, so its Weekly plan text
        // exists only on the server.
        String docId = AppProcess.post("/v3/api/list/import_doc", new JSONObject().put("name", "Notes")
                .put("define", "{\"nodes\":[{\"id\":\"a\",\"text\":\"Weekly plan\",\"children\":[]}]}"))
                .getString("docId");
        EditorDocumentHostActivity editor = EditorPage.open(docId, "Notes");

        tapExportPdf(app, editor);

        File pdf = new File(ExportUtils.getExportSaveDir(app), "Notes.pdf");
        AppProcess.idleUntil(() -> pdf.length() > 0);
        // The bytes are decoded one per char and searched as they stand, so the text must appear
        // literally in the file.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("Weekly plan"));
    }

    /** "Export" in the more menu, then "PDF". */
    private static void tapExportPdf(Application app, EditorDocumentHostActivity editor) {
        // Each one-second idle lets delayed work posted by the previous tap run before the next
        // view is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.iv_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The more tap opens a popup, so the export entry is found in the popup's content view,
        // not in the activity.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        AppProcess.tap(menu.getContentView().findViewById(R.id.ll_export_img));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The PDF row is in the dialog that Export opens; the export then runs on its own, which
        // is why both tests poll for the file.
        AppProcess.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_pdf));
    }
}
