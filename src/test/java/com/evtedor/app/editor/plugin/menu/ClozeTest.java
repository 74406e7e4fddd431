/*
 * Covers the cloze row of the editor's more menu on a locked document. After the page reports
 * "opened", a tap on the bottom bar's lock must send "set-editable" with editable false. openMenu
 * then shows the menu and answers the page's "getMaskCount" query. With a count of 2 the row is
 * visible. Tapping it on two separate menu openings sends "resetMaskStatus" first with status
 * false and then with true, so the row flips its state between openings.
 */
package com.evtedor.app.editor.plugin.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * Once the open document is locked (bottom bar), the editor menu offers the cloze row when the
 * page reports masked text, and the row reveals all masks, then hides them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class ClozeTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void clozeRowRevealsAndHidesTheMasks() throws Exception {
        AppProcess.signIn(3701L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-3701", "Plan");
        EditorPage.post(editor, "opened", new JSONObject().put("success", true));
        // The lock view exists only once the "opened" message has been handled, so the test waits
        // for it before tapping.
        AppProcess.idleUntil(() -> editor.findViewById(R.id.edit_lock) != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.edit_lock));
        // The document must be locked before the menu is used, and a false editable flag sent to
        // the page confirms that.
        assertFalse(EditorPage.lastSent(editor, "set-editable").getJSONObject("data").getBoolean("editable"));

        // A count of "2" means masks exist, which is the case where the row must be shown.
        View masks = openMenu(editor, "2");
        assertEquals(View.VISIBLE, masks.getVisibility());
        AppProcess.tap(masks);
        assertFalse(EditorPage.lastSent(editor, "resetMaskStatus").getJSONObject("data").getBoolean("status"));

        // The menu is opened again from scratch, and the same row now sends the opposite status.
        AppProcess.tap(openMenu(editor, "2"));
        assertTrue(EditorPage.lastSent(editor, "resetMaskStatus").getJSONObject("data").getBoolean("status"));
    }

    /** Taps the title bar's menu button; the page answers that this many masks are in the doc. */
    private static View openMenu(EditorDocumentHostActivity editor, String maskCount) throws Exception {
        AppProcess.tap(editor.findViewById(R.id.iv_more));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The count is answered only once the popup is showing, and the row is read after that
        // answer so its visibility reflects the reported count.
        AppProcess.idleUntil(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        // The count is passed as a string, the form the page's answer takes.
        EditorPage.answer(editor, "getMaskCount", maskCount);
        PopupWindow menu = app.getLatestPopupWindow();
        return menu.getContentView().findViewById(R.id.llMask);
    }
}
