/*
 * Opens the editor as a signed-in user and posts a level-tip message with a reason and a source.
 * The dialog shown right away must contain the reason's text. Tapping its upgrade button must
 * start ProActivity2 with the source in its from extra.
 */
package com.evtedor.app.editor.webview.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.setting.profile.ProActivity2;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * When the page reports a limit of the free level, a signed-in user is shown the upgrade
 * dialog with the page's reason, and upgrading opens the membership page for that source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class UpgradeTipTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void levelTipOffersTheUpgrade() throws Exception {
        AppProcess.signIn(4501L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-4501", "Plan");

        EditorPage.post(editor, "level-tip", new JSONObject().put("message", "Free level: 3 images a day").put("source", "image_limit"));
        // The dialog is read with no wait, so it must be shown while the message is handled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppProcess.texts(dialog.getWindow().getDecorView()).contains("Free level: 3 images a day"));

        // The button id comes from the widgets module's resources, not from the editor's.
        AppProcess.tap(dialog.findViewById(com.evtedor.app.widgets.R.id.mBtnUpgrade));
        Intent pro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProActivity2.class.getName(), pro.getComponent().getClassName());
        // The source must pass through unchanged: image_limit goes in and image_limit comes out.
        assertEquals("image_limit", pro.getStringExtra("from"));
    }
}
