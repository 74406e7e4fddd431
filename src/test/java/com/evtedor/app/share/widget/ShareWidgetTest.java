package com.evtedor.app.share.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.facade.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The share-widget route shows the share sheet for what it is given; copying puts the
 * title, text and link on the clipboard; closing the sheet closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareWidgetTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void sheetCopiesWhatItIsGivenAndClosesWithTheScreen() {
        KoinJavaComponent.get(RouteService.class).build("/share/widget/activity")
                .withString("title", "Plans").withString("msg", "Read this").withString("url", "https://example.org/d/1")
                .navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareWidgetActivity screen = Robolectric.buildActivity(ShareWidgetActivity.class, intent).setup().get();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The copied text is read back from the system clipboard through the application context.
        AppProcess.tap(sheet.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Plans Read this https://example.org/d/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        sheet.dismiss();
        // A dialog's dismiss listener runs from a message on the main looper, so the looper is
        // idled before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
