/*
 * Central handling for an invalid login token. Network responses and a bridge notification trigger
 * a logout, and the logout's error path or a direct call redirects to the login screen.
 * Redirection stores the error and the login activity's class name in static state. A lifecycle
 * callback then shows TokenInvalidDialog when that activity resumes, and clears the state. install
 * must run first, because it fills the static service references that every other method reads.
 */
package app.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.locator.ServiceLocator;
import com.evtedor.android.debug.DebugActionRunnable;
import com.evtedor.android.debug.NoOpConsumer;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.tokeninvalid.TokenInvalidParam;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class TokenInvalidHandler {
    private static RouteService routeService;
    private static RNBridgeService rnBridgeService;
    private static AccountService accountService;
    private static H5PageJumpService h5PageJumpService;
    private static StatisticsService eventTracker;

    /**
     * These three fields are written by redirectToLogin and are read and cleared in
     * onActivityResumed through showPendingDialog. Logout results are observed on the main thread,
     * which is also the thread lifecycle callbacks run on.
     */
    private static ResponseBaseData.ErrorInfo pendingError;
    private static boolean redirectPending;
    private static String redirectPath;

    /**
     * Registered in install for the RN_TOKEN_INVALID notification. A null param still triggers a
     * logout, with null error info.
     */
    private static class RNTokenInvalidHandler
            extends RNBridgeService.RNNotifyHandler<TokenInvalidParam> {
        @Override
        public void handleMessage(TokenInvalidParam param) {
            ResponseBaseData.ErrorInfo errorInfo = param != null ? param.getErrorInfo() : null;
            logout(errorInfo);
        }
    }

    /**
     * Used as the logout error consumer. message.toString() is called before the redirect, so a
     * null message throws before any navigation happens.
     */
    public static void logTokenInvalid(ResponseBaseData.ErrorInfo errorInfo, Object message) {
        Log.e("TokenInvalidHandler", message.toString(), null);
        redirectToLogin(errorInfo);
    }

    public static void handleTokenInvalid(ResponseBaseData.ErrorInfo errorInfo) {
        redirectToLogin(errorInfo);
    }

    /**
     * Shows the dialog with whatever error was pending; a null error gives the default hint. It
     * then clears the pending flag so that later resumes of the same activity do not show the
     * dialog again.
     */
    static void showPendingDialog(Activity activity) {
        new TokenInvalidDialog(h5PageJumpService, eventTracker).show(pendingError, activity);
        pendingError = null;
        redirectPending = false;
    }

    private static void logout(ResponseBaseData.ErrorInfo errorInfo) {
        Log.i("TokenInvalidHandler", "doLogout since token is invalid");
        // Logout completion is observed on the main thread, and both error and completion paths
        // receive the error info.
        accountService.logoutObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpConsumer.instance, throwable -> logTokenInvalid(errorInfo, throwable),
                        new DebugActionRunnable(errorInfo));
    }

    /**
     * If the login activity is already current and was started with an init_status extra, the
     * method returns without storing the error or navigating. Otherwise the error is stored, the
     * pending flag is set, and the login route is launched with init_status 1.
     */
    private static void redirectToLogin(ResponseBaseData.ErrorInfo errorInfo) {
        Log.i("TokenInvalidHandler", "token invalid info " + errorInfo);
        RouteService.PostCard card = routeService.build("/login/activity");
        String path = card.getAimActivityClassName();
        // When the route resolves no activity class name, nothing is stored for the dialog, but
        // the navigation below still runs.
        if (path != null) {
            redirectPath = path;
            Activity currentActivity = routeService.getCurrentActivity();
            if (currentActivity != null
                    && TextUtils.equals(currentActivity.getClass().getName(), redirectPath)
                    && currentActivity.getIntent().getIntExtra("init_status", -1) != -1) {
                return;
            }
            pendingError = errorInfo;
            redirectPending = true;
        }
        card.withInt("init_status", 1);
        card.withString("login_type", "");
        // Together, NEW_TASK and CLEAR_TASK start the login screen in a task whose earlier
        // activities are cleared.
        card.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        card.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        card.navigation();
    }

    /**
     * Must be called before any other method, because each of them reads the static services
     * assigned here. Calling it again registers an additional lifecycle callback.
     */
    public static void install(@NonNull Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The match is by class name, so any instance of the login activity shows the
                // dialog. redirectPath is cleared afterwards so that a stale path cannot match a
                // later resume.
                if (redirectPending
                        && TextUtils.equals(redirectPath, activity.getClass().getName())) {
                    showPendingDialog(activity);
                    redirectPath = null;
                }
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivityStarted(Activity activity) {
            }
        });

        routeService = ServiceLocator.get(RouteService.class);
        rnBridgeService = ServiceLocator.get(RNBridgeService.class);
        accountService = ServiceLocator.get(AccountService.class);
        h5PageJumpService = ServiceLocator.get(H5PageJumpService.class);
        eventTracker = ServiceLocator.get(StatisticsService.class);
        rnBridgeService.registerRNNotifyHandler(RNBridgeService.ApiForRN.RN_TOKEN_INVALID,
                new RNTokenInvalidHandler());
    }

    /**
     * A response without data still logs out, passing null error info. That later yields the
     * default hint if the dialog is shown.
     */
    public static void handleResponse(NetResponse<ResponseBaseData> response) {
        ResponseBaseData data = response.getData();
        logout(data != null ? data.getErrorInfo() : null);
    }
}
