/*
 * Creates a document, opens its share page through the route service, and then uses the sheet's
 * sharing switch, copy button and more button in that order. The link label is the shared state:
 * it stays empty until sharing is on. Both the clipboard and the chooser's text are compared to
 * it. openSharePage is package-visible so that other share tests enter the page the same way.
 */
package com.evtedor.app.share.docshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The share page of a document, opened the way its item menu opens it; turning sharing on
 * shows the document's link, "Copy" puts it on the clipboard, and "More" shares the link as the
 * text.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDocLinkTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void turnSharingOnAndCopyTheLink() throws Exception {
        AppProcess.signInAsGuest();
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        ShareDocumentActivity page = openSharePage(docId);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView link = sheet.findViewById(R.id.tv_link);

        // Lets work posted during setup run for a second before the switch is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(sheet.findViewById(R.id.switch_share));
        // The link only appears after sharing turns on, so the wait ends on non-empty text; the
        // /doc/ part confirms it is a document link.
        AppProcess.idleUntil(() -> link.getText().length() > 0);
        assertTrue(link.getText().toString(), link.getText().toString().contains("/doc/"));

        AppProcess.tap(sheet.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the shown link, with no extra text.
        assertEquals(link.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppProcess.tap(sheet.findViewById(R.id.btn_more));
        // The more button starts a chooser; the send intent inside it carries the bare link as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link.getText().toString(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the share page of a document the way the item menu of the lists does. */
    static ShareDocumentActivity openSharePage(String docId) {
        // Passes the id and title as route extras and marks the page as not opened from the
        // editor. The started intent must target ShareDocumentActivity. setup runs it to resumed,
        // so callers can take its sheet as the latest dialog.
        KoinJavaComponent.get(RouteService.class).build("/share/share/activity")
                .withString("document_id", docId)
                .withString("document_title", "Plan")
                .withBoolean("is_from_editor", false)
                .navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareDocumentActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ShareDocumentActivity.class, open).setup().get();
    }
}
