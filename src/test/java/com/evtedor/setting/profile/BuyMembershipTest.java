/*
 * Drives a membership purchase from the member link to a failed payment against the dev server.
 * The test registers a fake Alipay package so the page can take the app payment route. It follows
 * the link activity into the main tab, then takes recorded starts until it finds the membership
 * page. It checks the plan texts, picks Alipay, ticks the agreement, taps buy and polls for a
 * toast. The toast must carry the failure text, with no membership granted. openADocument is
 * shared with PayByQrCodeTest to keep the plans beforehand.
 */
package com.evtedor.setting.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.setting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * After a document was opened (the editor asks for the plans), the member link opens the
 * membership page, which lists the server's plans with their prices; the user pays with Alipay;
 * the payment is not made (the server answers unpaid), so the page says the payment failed and
 * the user stays without membership.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class BuyMembershipTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void unpaidPurchaseFailsAndGrantsNothing() throws Exception {
        AppProcess.signInAsGuest();
        // Must come before the membership page opens, since the page lists plans kept when the
        // document was opened.
        openADocument();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers a package under the Alipay package name so the package manager reports the app
        // installed; PayByQrCodeTest leaves it out and gets the QR page instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);

        // The link activity records a start for the main tab, whose intent next() reads below.
        Robolectric.buildActivity(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mubu://member"))).setup();
        idle();
        Robolectric.buildActivity(MainTabActivity.class, next()).setup();
        idle();
        Intent member = next();
        // Earlier starts are skipped until the membership page's intent comes up; if none is
        // recorded, next() returns null and getComponent throws.
        while (!ProActivity2.class.getName().equals(member.getComponent().getClassName())) {
            member = next();
        }
        ProActivity2 page = Robolectric.buildActivity(ProActivity2.class, member).setup().get();
        idle();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The server's plans, each with its price.
        assertEquals(List.of("1 month\n12", "1 year\n99", "3 years\n199"), AppProcess.texts(page.findViewById(R.id.productRv)));
        AppProcess.tap(page.findViewById(R.id.alipayLayout));
        // Choosing a pay type starts the buy button's endless pulse, which a looper whose clock
        // stands still never finishes.
        page.findViewById(R.id.settingProSubmit).animate().cancel();
        tap(page, R.id.agreementCheckbox);
        tap(page, R.id.settingProSubmit);
        // The result comes back from the server, so waitFor keeps advancing the clock in 100 ms
        // steps until a toast exists.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast must carry the page's payment-failed text.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(KoinJavaComponent.get(AccountService.class).getAccount().isVip());
        // The page stays open after the failure instead of finishing.
        assertFalse(page.isFinishing());
    }

    /**
     * Opens a document as a user who skipped the user-tag survey before: the editor asks the
     * server for the membership plans, the A/B groups and the retention offers, which the app keeps.
     */
    public static void openADocument() throws Exception {
        AppSettingsManager kept = new AppSettingsManager();
        // Written to the same settings store that kept is polled on below.
        kept.put("key_hide_user_tag", true);
        // await blocks until createDoc answers with the new document's id.
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null, "Plan", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        EditorPage.open(docId, "Plan");
        // Polls the settings store until both keys exist; their values are not checked.
        AppProcess.idleUntil(() -> kept.contains("key_product_list") && kept.contains("key_pop_list"));
    }

    private static void tap(ProActivity2 page, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(page.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same bounded poll as in PayByQrCodeTest: at most 200 rounds of 100 ms looper time plus a
     * 10 ms sleep, then it returns without failing.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Takes the oldest recorded start off the record and returns null once none are left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
