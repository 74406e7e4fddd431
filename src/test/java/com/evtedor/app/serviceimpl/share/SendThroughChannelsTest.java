/*
 * Opens the share sheet through the route service, then taps its channel buttons one after another
 * on the same dialog. For each tap it reads what was started or shown. The system-share and mail
 * taps start a chooser, and chosen unwraps the intent inside it. Mail with no matching app, and
 * QQ, show a toast instead. Order matters: the first mail tap runs before a mail app is
 * registered, and that registration then stays in the package manager for the second tap.
 */
package com.evtedor.app.serviceimpl.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.facade.R;
import com.evtedor.app.share.widget.ShareWidgetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the share sheet, "more" hands the text and link to the system's share chooser;
 * e-mail goes to a mail app, or says to install one when there is none; QQ, with no QQ app, says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SendThroughChannelsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void systemShareAndMail() {
        Dialog sheet = openSheet();
        AppProcess.tap(sheet.findViewById(R.id.btn_more));
        // The shared text is the message followed directly by the url, which is why msg ends with
        // a space.
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Read this https://example.org/d/1", send.getStringExtra(Intent.EXTRA_TEXT));

        // Nothing resolves mailto: yet, so this tap only shows the install-mail toast.
        AppProcess.tap(sheet.findViewById(R.id.btn_email));
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.MubuNative_Setting_InstallMailHint)));

        // Registers a fake mail app for a SENDTO intent with bare mailto: data; the second mail
        // tap resolves against this.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        AppProcess.tap(sheet.findViewById(R.id.btn_email));
        Intent mailIntent = chosen();
        assertEquals(Intent.ACTION_SENDTO, mailIntent.getAction());
        // The mail subject is the title that was given to the route.
        assertEquals("Plans", mailIntent.getStringExtra(Intent.EXTRA_SUBJECT));

        // No QQ app was registered, so this tap gives the not-installed toast.
        AppProcess.tap(sheet.findViewById(R.id.btn_qq));
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.MubuNative_Share_QQIsNotInstalled)));
    }

    /**
     * Navigates through the route, not by building the activity directly, so the extras reach the
     * screen as the app sends them; the sheet is the latest dialog shown during setup.
     */
    private static Dialog openSheet() {
        KoinJavaComponent.get(RouteService.class).build("/share/widget/activity")
                .withString("title", "Plans").withString("msg", "Read this ").withString("url", "https://example.org/d/1")
                .navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(ShareWidgetActivity.class, intent).setup();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Asserts that the started intent is a chooser and returns the intent wrapped inside it.
     */
    private static Intent chosen() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
