/*
 * Posts a showTableMenu message for row 2 of node table-1 with the row selected, waits for the
 * dialog and clicks its add-row-after entry by its text. The last script sent to the page must ask
 * to add a row after that row.
 */
package com.evtedor.app.editor.webview.handler;

import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.list.R;
import com.evtedor.app.list.more.ItemMenuTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tapping a table row on the page opens the row menu; "add row after" asks the page to
 * add a row below the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class TableRowsAndColumnsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void rowMenuAddsARowAfterTheTappedRow() throws Exception {
        AppProcess.signIn(3601L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-3601", "Plan");

        EditorPage.post(editor, "showTableMenu", "{\"nodeId\":\"table-1\",\"isSelectedRow\":true,\"row\":2}");
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                editor.getString(R.string.MubuNative_List_Add_Row_After));
        String js = EditorPage.lastScript(editor);
        // Row 2 comes in and index 3 must go out, so adding after the tapped row places the new
        // row at row plus one, in the same table node.
        assertTrue(js, js.contains("\"action\":\"addRow\"") && js.contains("\"index\":3")
                && js.contains("\"nodeId\":\"table-1\""));
    }
}
