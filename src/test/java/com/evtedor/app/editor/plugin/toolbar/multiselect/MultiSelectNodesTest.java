/*
 * Checks that a node-multiSelect message with isOpen true from the page makes the host add the
 * multi-select fragment. Tapping that fragment's copy button must then send the page a
 * node-multiSelect-copy action. No wait follows the tap, so the script must be run while the tap
 * is handled.
 */
package com.evtedor.app.editor.plugin.toolbar.multiselect;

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
 * A long press that starts multi-select on the page shows the multi-select toolbar; its
 * copy button copies the selected nodes on the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class MultiSelectNodesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void multiSelectToolbarCopiesTheSelectedNodes() throws Exception {
        AppProcess.signIn(3401L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-3401", "Plan");

        EditorPage.post(editor, "node-multiSelect", "{\"isOpen\":true}");
        // The fragment is looked up with its class name as the tag, so the host must add it under
        // exactly that tag.
        AppProcess.idleUntil(() -> editor.getSupportFragmentManager()
                .findFragmentByTag(MultiSelectFragment.class.getName()) != null);
        AppProcess.tap(editor.findViewById(R.id.fl_copy_multiselect));
        // The script is read right after the tap, and the assertion prints it on failure.
        String js = EditorPage.lastScript(editor);
        assertTrue(js, js.contains("\"action\":\"node-multiSelect-copy\""));
    }
}
