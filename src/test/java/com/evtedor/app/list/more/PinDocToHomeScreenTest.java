/*
 * Shows MoreMenu for a bean that has only an id and a name, taps the create-shortcut row, and
 * reads the pinned shortcut back from ShortcutManager. The intent that shortcut carries is then
 * launched into a real EditorDocumentHostActivity, with EditorPage.Page installed as a shadow
 * through Config, to check that the editor builds its web view and stays open. click finds the
 * text, climbs to a clickable ancestor and reports whether it tapped.
 */
package com.evtedor.app.list.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.list.R;
import com.evtedor.app.list.beans.DocumentBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * "create shortcut" in a document's item menu asks the launcher to pin a shortcut that
 * opens that document in the editor host; tapping the pinned shortcut opens the editor on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class PinDocToHomeScreenTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void createShortcutPinsTheDocumentForTheEditor() throws Exception {
        AppProcess.signIn(7);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DocumentBean doc = new DocumentBean();
        doc.setId("doc-1");
        doc.setName("Plans");
        new MoreMenu.Builder(activity).setItemBean(doc).build().show();
        shadowOf(Looper.getMainLooper()).idle();

        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.MubuNative_Create_Shortcut));
        shadowOf(Looper.getMainLooper()).idle();

        // Only one shortcut is pinned in this test, so the first entry is the one the menu
        // created.
        ShortcutInfo pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        Intent open = pinned.getIntent();
        // The shortcut's id and short label come from the bean's id and name set above.
        assertEquals("doc-1", pinned.getId());
        assertEquals("Plans", pinned.getShortLabel().toString());
        assertEquals(EditorDocumentHostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.evtedor.app.SHORTCUT_ACTION", open.getAction());
        // The document travels as the "id" extra together with the shortcut action.
        assertEquals("doc-1", open.getStringExtra("id"));

        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class, open).setup().get();
        AppProcess.idleUntil(() -> editor.getWebView() != null);
        assertNotNull(editor.getWebView());
        // isFinishing being false shows the host accepted the shortcut intent instead of closing.
        assertFalse(editor.isFinishing());
    }

    /** Clicks the clickable view that holds the given text. */
    private static boolean click(View view, String text) {
        // Matches on exact toString equality; the climb stops at the first clickable view, or at
        // the view whose parent is not a View.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return AppProcess.tap(target);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search stops at the first subtree that reports a tap.
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
