package com.evtedor.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.facade.applink.AppLinkDispatcher;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.splash.fileimport.FileImportDispatcher;

import com.evtedor.app.contract.document.OpenEditorService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

/**
 * Launch page. Once the terms are accepted it hands the launch intent on: a file to import, an app
 * link, or else the main page (signed in) or the welcome page; and it reports launch_app.
 */
public abstract class BaseSplashActivity extends BaseActivity {

    protected AccountService accountService;
    protected AnalyticService analyticService;
    protected RouteService routeService;
    /**
     * Disposed in onDestroy, so a late answer cannot report or navigate from a destroyed page.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reports the launch of a signed-in user, with whether the account is paid.
     */
    public static void forwardReportAppLaunch(BaseSplashActivity activity, HashMap params,
                                              AccountService.Account account) {
        // This adds to the caller's map, so the event also carries the is_user_login value already
        // in it.
        params.put("is_paid_user", account.isVip() ? 1 : 0);
        activity.analyticService.trackEventExt("launch_app", params);
    }

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        // dispatchLaunch and toNextPage use these, so they must run after onDoCreate.
        accountService = getService(AccountService.class);
        analyticService = getService(AnalyticService.class);
        routeService = getService(RouteService.class);
    }

    /**
     * Called once the terms are accepted.
     */
    protected void dispatchLaunch() {
        // Reported first, so every launch counts whichever page follows.
        reportLaunch();
        Intent intent = getIntent();
        FileImportDispatcher fileImportDispatcher = new FileImportDispatcher(this, routeService,
                getService(InfoProvideService.class));
        // A file import takes precedence over any app link in the same intent. The page finishes
        // without opening the main or welcome page.
        if (fileImportDispatcher.handleRequest(intent, true)) {
            finish();
            return;
        }
        // Only an intent with data is tried as an app link.
        if (intent != null && intent.getData() != null) {
            AppLinkDispatcher appLinkDispatcher = new AppLinkDispatcher(routeService,
                    getService(H5PageJumpService.class), analyticService,
                    getService(DocMetaService.class), accountService,
                    getService(OpenEditorService.class));
            // If the link is not handled, or the check fails, the launch falls back to the next
            // page.
            disposables.add(appLinkDispatcher.handleIntentWithoutActivity(intent, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handled -> {
                        if (handled) {
                            finish();
                        } else {
                            toNextPage();
                        }
                    }, throwable -> toNextPage()));
            // Navigation goes on in the callback; falling through would open the next page a
            // second time.
            return;
        }
        toNextPage();
    }

    /**
     * The main page for a signed-in user (a guest account too), else the welcome page.
     */
    protected void toNextPage() {
        if (accountService.hasLogin()) {
            routeService.build("/main/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } else {
            routeService.build("/welcome/activity").navigation();
        }
        // Finished so back from the next page does not return to the launch page.
        finish();
    }

    private void reportLaunch() {
        HashMap<String, Object> map = new HashMap<>();
        // For a signed-in user the event waits for the account so the paid status is included.
        if (accountService.hasLogin()) {
            map.put("is_user_login", 1);
            // If the account lookup fails, the trace is printed and no launch_app event is sent
            // for this launch.
            disposables.add(accountService.findLoginUserSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(account -> forwardReportAppLaunch(this, map, account),
                            Throwable::printStackTrace));
        } else {
            map.put("is_user_login", 0);
            analyticService.trackEventExt("launch_app", map);
        }
    }

    /**
     * Back does nothing on the launch page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending work stops callbacks that would call finish or report after
        // destruction.
        disposables.dispose();
    }
}
