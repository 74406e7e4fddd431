/*
 * Checks that paying with Alipay when no Alipay package is installed ends on the QR-code web page.
 * The test signs in a guest and opens a document through BuyMembershipTest so the plans are kept.
 * It then builds the membership page as if from the profile, picks Alipay, ticks the agreement and
 * taps buy. Finally it polls until some activity start is recorded and checks three things: the
 * start is QrPayWebActivity at the dev server's /pay/qr path, that page stays open, and the
 * account has no membership.
 */
package com.evtedor.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.devserver.DevServer;
import com.evtedor.setting.profile.BuyMembershipTest;
import com.evtedor.setting.profile.ProActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Without the Alipay app, paying with Alipay on the membership page orders on the web and
 * opens the order's QR-code page; nothing is paid, so the user stays without membership.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class PayByQrCodeTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void alipayWithoutTheAppOpensTheQrPage() throws Exception {
        AppProcess.signInAsGuest();
        // Opening a document makes the app keep the membership plans this page lists.
        BuyMembershipTest.openADocument();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProActivity2.class).putExtra("from", "profile");
        ProActivity2 page = Robolectric.buildActivity(ProActivity2.class, intent).setup().get();

        // Moves the main looper's clock one second ahead, so the page's startup work and delayed
        // posts run before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(page.findViewById(R.id.alipayLayout));
        // Choosing a pay type starts the buy button's endless pulse, which a looper whose clock
        // stands still never finishes.
        page.findViewById(R.id.settingProSubmit).animate().cancel();
        // Both taps go through tap(), which spaces them a second apart on the looper clock.
        tap(page, R.id.agreementCheckbox);
        tap(page, R.id.settingProSubmit);
        // The order goes through the web server, so the start can come only after real time
        // passes; a single idle could miss it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QrPayWebActivity.class.getName(), qr.getComponent().getClassName());
        // Only the URL's prefix is fixed; the rest comes from the order the server created.
        assertTrue(qr.getStringExtra("web_url").startsWith(DevServer.baseUrl() + "/pay/qr"));
        QrPayWebActivity qrPage = Robolectric.buildActivity(QrPayWebActivity.class, qr).setup().get();
        assertFalse(qrPage.isFinishing());
        assertFalse(KoinJavaComponent.get(AccountService.class).getAccount().isVip());
    }

    /**
     * Moves the clock a second ahead so the tap does not follow the previous one too closely, then
     * runs what the tap queued.
     */
    private static void tap(ProActivity2 page, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(page.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At most 200 rounds, each moving the looper clock 100 ms and sleeping 10 ms of real time.
     * That gives up to 20 s of looper time and 2 s of real time, after which it returns quietly
     * and leaves the assertions to fail.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
