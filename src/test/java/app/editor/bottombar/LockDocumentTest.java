/*
 * Tests that the editor's lock button makes a new document read-only, with the editor page
 * shadowed by EditorPage.Page. It signs in user 4301, creates a document through DocMetaService,
 * opens it in the editor and posts the bridge message that reports the page opened. It taps the
 * lock button, waits until the stored document reports the lock, and then checks the stored flag,
 * the view model's editable state and the icon's selected state.
 */
package app.editor.bottombar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.facade.web.NativeBridge;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The editor's lock button makes the open document read-only and the document keeps
 * that setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class LockDocumentTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void lockButtonMakesTheDocumentReadOnly() throws Exception {
        AppProcess.signIn(4301L);
        // await blocks until the creation Single emits the new document's id.
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        EditorDocumentHostActivity editor = EditorPage.open(docId, "Plan");
        // The editor page reports the document open, as its script does.
        ((NativeBridge) editor.getWebView().getNativeBridge()).postMessage("{\"action\":\"opened\",\"data\":{\"success\":true}}");
        // The lock button is looked up only after the opened message has been posted, and the test
        // waits until it exists.
        AppProcess.idleUntil(() -> editor.findViewById(R.id.edit_lock) != null);

        // Runs the main looper's tasks that fall due within the next second before tapping.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.edit_lock));
        // Waits on the stored value, so the assertions below read the document after the lock has
        // been saved.
        AppProcess.idleUntil(() -> find(docId).getLockKeyboardSwitch());

        assertTrue(find(docId).getLockKeyboardSwitch());
        assertFalse(editor.getEditorViewModel().getDocumentInfo().isEditable());
        assertTrue(editor.findViewById(R.id.edit_lock_icon).isSelected());
    }

    /**
     * Reads the Document with this id through a DataBaseManage Single. An interrupted wait becomes
     * an AssertionError, so the test fails instead of the exception having to be declared.
     */
    private static Document find(String id) {
        try {
            return AppProcess.await(DataBaseManage.createSingle((Realm realm) ->
                    realm.where(Document.class).equalTo(Document.ID, id).findFirst())).getValue();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
