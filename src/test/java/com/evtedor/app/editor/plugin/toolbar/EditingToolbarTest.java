/*
 * Checks the keyboard toolbar. A "showKeyboardToolbar" message listing undo and indent items makes
 * the editor inflate the toolbar. A tap on its undo view must make the editor run a script
 * carrying the "undo" action.
 */
package com.evtedor.app.editor.plugin.toolbar;

import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * When the page reports the keyboard toolbar's items, the editor shows its toolbar; a tap
 * on "undo" sends the undo action to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class EditingToolbarTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void toolbarShowsOnThePagesItemsAndSendsUndo() throws Exception {
        AppProcess.signIn(2701L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-2701", "Plan");

        // Only the undo item is tapped; indent is listed so that the toolbar is built from more
        // than one item.
        EditorPage.post(editor, "showKeyboardToolbar",
                "{\"items\":[{\"type\":\"undo\",\"status\":\"show\"},{\"type\":\"indent\",\"status\":\"show\"}]}");
        // The undo view is inflated after the message has been handled, so the test waits for it
        // before tapping.
        AppProcess.idleUntil(() -> editor.findViewById(R.id.fl_undo) != null);
        AppProcess.tap(editor.findViewById(R.id.fl_undo));
        // The last script is passed as the failure message, so a failure shows what was sent
        // instead.
        assertTrue(EditorPage.lastScript(editor), EditorPage.lastScript(editor).contains("\"action\":\"undo\""));
    }
}
