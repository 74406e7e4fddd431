/*
 * Checks the path from the open-editor service to the editor activity. Opening a bundle with id,
 * name and open source must start EditorDocumentHostActivity. That activity, created from the
 * started intent, must report the bundle's id as its document, and the service must then count one
 * opened page.
 */
package com.evtedor.app.editor.pluginhost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.document.OpenEditorService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a document goes through the open-editor service to the editor page, which takes
 * that document as the one it edits.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDocumentInEditorTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void openedDocumentBecomesTheEditorsDocument() {
        AppProcess.signIn(2601L);
        Bundle extras = new Bundle();
        extras.putString("id", "doc-2601");
        extras.putString("name", "Plan");
        extras.putString("openSource", "list");
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);

        // The intent is taken from the application's shadow, which records activities started from
        // the application context.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorDocumentHostActivity.class.getName(), page.getComponent().getClassName());

        // Only onCreate runs, which is enough for the document id check that follows.
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class, page).create().get();
        assertEquals("doc-2601", editor.getEditorViewModel().getDocumentInfo().getDocId());
        assertEquals(1, KoinJavaComponent.get(OpenEditorService.class).getOpenedPageNum());
    }
}
