/*
 * Creates a document through the document service and opens its share page through the helper in
 * ShareDocLinkTest. It then watches one status label on the sheet. That label must change from the
 * submit prompt to the success text after the community button is tapped. Both expected texts are
 * read from the page's resources, so the comparison follows the current locale.
 */
package com.evtedor.app.share.docshare;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the share page, submitting the document to the community sends it to the server,
 * and the page then shows it as submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishToCommunityTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void submittedDocumentShowsAsContributed() throws Exception {
        AppProcess.signInAsGuest();
        // The id of the new document is awaited from createDoc and then used to open its share
        // page.
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        ShareDocumentActivity page = ShareDocLinkTest.openSharePage(docId);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView status = sheet.findViewById(R.id.tv_selection_community_pre);
        String toSubmit = page.getString(R.string.Mobile_Explore_Share_2_Submit);
        String submitted = page.getString(R.string.Mobile_Explore_Share_Contribute_Successfully);
        // The label is filled asynchronously, so the test waits for the submit prompt so that the
        // tap starts from a known state.
        AppProcess.idleUntil(() -> toSubmit.contentEquals(status.getText()));
        assertEquals(toSubmit, status.getText().toString());

        AppProcess.tap(sheet.findViewById(R.id.tv_selection_community_click));
        // The success text also arrives asynchronously, after the server call, so the test waits
        // again.
        AppProcess.idleUntil(() -> submitted.contentEquals(status.getText()));
        assertEquals(submitted, status.getText().toString());
    }
}
