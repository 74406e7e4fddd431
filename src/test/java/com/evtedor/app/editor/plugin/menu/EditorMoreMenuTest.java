/*
 * Checks that the font size picked in the editor's settings popup is stored. A signed-in user
 * creates a document through DocMetaService and opens it. The test taps "…" to show the more menu,
 * taps its settings row to show a second popup, and picks the large size. The stored value is then
 * read back from a new AppSettingsManager under "key_editor_font_size_style".
 */
package com.evtedor.app.editor.plugin.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The title bar's "…" opens the editor's more menu; its font settings store the chosen
 * font size for the editor pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class EditorMoreMenuTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void moreMenuStoresTheChosenFontSize() throws Exception {
        AppProcess.signIn(3801L);
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        EditorDocumentHostActivity editor = EditorPage.open(docId, "Plan");

        // The one-second idles let each popup finish showing before getLatestPopupWindow is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.iv_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        AppProcess.tap(menu.getContentView().findViewById(R.id.ll_setting));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Because the settings popup was shown after the menu, the latest popup window is now the
        // settings popup.
        PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppProcess.tap(settings.getContentView().findViewById(R.id.tv_fontsize_large));

        // The default 0 passed to get means a missing write reads back as 0 and fails; picking the
        // large size must store 2.
        assertEquals(Integer.valueOf(2), new AppSettingsManager().get("key_editor_font_size_style", 0));
    }
}
