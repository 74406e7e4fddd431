/*
 * Decides the first screen after launch. A logged-in user with an account goes straight to
 * /main/activity in a new task. Otherwise the screen waits for the "show_get_vip" AB-test integer
 * and routes to /welcome/activity with a showGiveAdvance flag, falling back to true on error. Both
 * paths finish this activity and report a launch_app event carrying the login state and, for
 * logged-in users, the paid state.
 */
package com.evtedor.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.ee.bear.rx.RxSchedulers;
import app.locator.ServiceLocator;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.abtest.AbTestService;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.util.Logger;

import io.reactivex.d.g;
import io.reactivex.e_2;
import io.reactivex.internal.e.a.ac;
import io.reactivex.s;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 做一些初始化并跳转到对应的页面
 */

public class SplashActivity extends BaseActivity {

    private StatisticsService analyticsService;
    private AccountService accountService;

    @Override
    public final void onPreCreate(@Nullable Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        analyticsService = ServiceLocator.get(StatisticsService.class);
        accountService = ServiceLocator.get(AccountService.class);
        ServiceLocator.get(InfoProvideService.class);
        // Both isLogin() and a non-null account are required; a logged-in session without an
        // account takes the welcome path.
        if (ServiceLocator.get(AccountService.class).isLogin() &&
                ServiceLocator.get(AccountService.class).getAccount() != null) {
            Logger.info(SplashActivity.class.getSimpleName(), "toMainPage");
            ServiceLocator.get(RouteService.class)
                    .build("/main/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            // Here finish() comes before reportLaunch, whereas navigateToWelcome reports first.
            finish();
            reportLaunch();
        } else {
            // The AB-test value is observed together with a millisecond unit and a scheduler.
            // onAbTestResult and onAbTestError receive the outcome, with RxSchedulers.mainThread()
            // passed along.
            e_2 showGetVipFlowable = ServiceLocator.get(AbTestService.class)
                    .observeIntValue("show_get_vip", "show_get_vip");
            TimeUnit unit = TimeUnit.MILLISECONDS;
            s scheduler = io.reactivex.h.a_2.a();
            io.reactivex.internal.b.b_2.a(unit, "timeUnit is null");
            io.reactivex.internal.b.b_2.a(scheduler, "scheduler is null");
            io.reactivex.f.a_2.a(new ac(showGetVipFlowable, unit, scheduler))
                    .a(RxSchedulers.mainThread())
                    .a((g<Integer>) this::onAbTestResult, (g<Throwable>) this::onAbTestError);
        }
    }

    private void onAbTestResult(Integer showAd) throws Exception {
        // Only the value 1 enables the offer; 0 or any other integer passes false.
        navigateToWelcome(showAd.equals(1));
    }

    private void onAbTestError(Throwable throwable) throws Exception {
        Logger.exception("SplashActivity", throwable);
        // An AB-test failure still leaves the splash screen, with showGiveAdvance defaulting to
        // true.
        navigateToWelcome(true);
    }

    /**
     * 跳转到欢迎页的方法
     */
    private void navigateToWelcome(boolean showGiveAdvance) {
        reportLaunch();
        Bundle bundle = new Bundle();
        // The flag travels inside a bundle stored under "route_bundle_key" for the welcome route.
        bundle.putBoolean("showGiveAdvance", showGiveAdvance);
        ServiceLocator.get(RouteService.class)
                .build("/welcome/activity")
                .withBundle("route_bundle_key", bundle)
                .navigation();
        finish();
    }

    private void reportLaunch() {
        HashMap<String, Object> map = new HashMap<>();
        // Logged-in users are tracked only after observeAccount delivers an account, and each
        // delivered account adds is_paid_user to the same map before tracking. Logged-out users
        // are tracked immediately with is_user_login set to 0.
        if (accountService.isLogin()) {
            map.put("is_user_login", 1);
            accountService.observeAccount()
                    .a(RxSchedulers.mainThread())
                    .b(account -> reportPaidStatus(map, account));
        } else {
            map.put("is_user_login", 0);
            analyticsService.trackEvent("launch_app", map);
        }
    }

    private void reportPaidStatus(HashMap<String, Object> baseMap, AccountService.Account account) throws Exception {
        // For example, a VIP account yields is_user_login 1 and is_paid_user 1 in the launch_app
        // event.
        baseMap.put("is_paid_user", account.isVip() ? 1 : 0);
        analyticsService.trackEvent("launch_app", baseMap);
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * 返回键拦截方法
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public final boolean allowsBackNavigation() {
        return false;
    }
}
