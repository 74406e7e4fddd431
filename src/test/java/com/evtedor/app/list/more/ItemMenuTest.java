/*
 * Builds MoreMenu for a DocumentBean the way the lists build it and drives its rows by their
 * visible text: rename goes through the text dialog, then quick access stars the document, and the
 * stored Document is checked after each. clickText and findText are public and shared with the
 * other menu tests. findText is a depth-first search for exact text, and clickText climbs from the
 * matched text view to the first ancestor that has a click listener before tapping it.
 */
package com.evtedor.app.list.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.list.R;
import com.evtedor.app.list.beans.DocumentBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * The item menu of a document, built as the lists build it; "Rename" asks for the new
 * title and stores it, "Quick access" stars the document.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemMenuTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void renameAndStarADocumentFromItsMenu() throws Exception {
        AppProcess.signIn(7201L);
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The menu is opened for the freshly created document under its current title "Plan".
        showMenu(activity, docId, "Plan");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.MubuNative_List_Rename));
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) rename.findViewById(R.id.et_folder_name)).setText("Plan B");
        // Idling after setText lets the text-change work run before the confirm button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppProcess.tap(rename.findViewById(R.id.btn_sure));
        // The dialog only changes the stored name once the write finishes, so the test polls find
        // until "Plan B" appears.
        AppProcess.idleUntil(() -> "Plan B".equals(find(docId).getName()));
        assertEquals("Plan B", find(docId).getName());

        // The second menu receives "Plan B" so the bean matches the stored title after the rename.
        showMenu(activity, docId, "Plan B");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.MubuNative_List_QuickAccess));
        // Long.valueOf(1L).equals tolerates a null star flag while the write is still pending.
        AppProcess.idleUntil(() -> Long.valueOf(1L).equals(find(docId).getStared()));
        assertEquals(Long.valueOf(1L), find(docId).getStared());
    }

    private static void showMenu(FragmentActivity activity, String id, String name) {
        DocumentBean bean = new DocumentBean();
        bean.setId(id);
        bean.setName(name);
        bean.setFolderId("0");
        new MoreMenu.Builder(activity).setItemBean(bean).build().show();
    }

    private static Document find(String id) {
        try {
            return AppProcess.await(DataBaseManage.createSingle((Realm realm) ->
                    realm.where(Document.class).equalTo(Document.ID, id).findFirst())).getValue();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the menu row that shows this text, as a tap on the row does, once the menu is drawn. */
    public static void clickText(View root, String text) {
        // Idling first lets the dialog build and lay out its rows, so the search can find them.
        shadowOf(Looper.getMainLooper()).idle();
        View view = findText(root, text);
        // The searched text is the failure message, so a missing row names itself.
        assertNotNull(text, view);
        // The listener may sit on a container around the TextView, so the climb goes up parents
        // and stops at the first view that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        AppProcess.tap(view);
    }

    public static View findText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters; the first match in depth-first order wins, and null is returned when nothing
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
