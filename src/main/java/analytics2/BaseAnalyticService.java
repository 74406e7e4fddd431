/*
 * Base for a statistics service: the constructor pulls its account, info, connection and
 * engineering collaborators from ServiceLocator, registers a login observer and posts a
 * DispatchRunnable to the UI thread. onLoginStatusChanged and updateUserInfo rebuild user_id and
 * user_is_login into a Bundle that an ActionRunnable receives on the main thread. trackPage
 * converts a parameter map to JSON and sends it through the AnalyticsTracker interface, only when
 * the engineering service's isElroLin check passes; trackEvent does nothing.
 */
package analytics2;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.ActionRunnable;

import app.account.LoginStatusObserver;
import app.analytics.AnalyticsTracker;
import app.dispatch2.DispatchRunnable;
import app.locator.ServiceLocator;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.util.LaunchTimer;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ProcessUtil;
import com.evtedor.app.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAnalyticService implements StatisticsService {

    protected InfoProvideService infoService;
    protected Application application;
    protected ConnectionService connectionService;
    protected AccountService accountService;
    protected EnginneringModeService engineeringService;

    private AccountService.LoginStatusChangeObserver loginObserver;

    /**
     * The account service is resolved first because the observer registration and the initial
     * account read both depend on it; the UI-thread DispatchRunnable is posted last, after every
     * field is set.
     */
    public BaseAnalyticService(Application application) {
        this.application = application;
        accountService = ServiceLocator.get(AccountService.class);
        infoService = ServiceLocator.get(InfoProvideService.class);
        connectionService = ServiceLocator.get(ConnectionService.class);
        engineeringService = ServiceLocator.get(EnginneringModeService.class);
        loginObserver = new LoginStatusObserver(this);
        accountService.addLoginStatusObserver(loginObserver);
        AccountService.Account account = accountService.getAccount();

        if (ProcessUtil.isMainProcess()) {
            int level = LogUtil.level;
            Log.i("BaseAnalyticServiceImpl", "init AppLog");
            Bundle bundle = new Bundle();
            bundle.putString("os_name", infoService.getPlatform());
            bundle.putString("platform", infoService.getPlatformType());
            bundle.putString("device", infoService.getDevice());
            bundle.putString("app_channel", infoService.getChannel());
            bundle.putString("client_version", infoService.getClientVersion());
            if (account != null) {
                bundle.putString("user_id", String.valueOf(account.id));
                bundle.putString("user_is_login", "login");
            } else {
                bundle.putString("user_id", "");
                bundle.putString("user_is_login", "anonymous");
            }
        }

        ThreadUtils.runOnUiThread(new DispatchRunnable(this));
    }

    /**
     * Installs a listener bound to the given service as LaunchTimer's listener, so launch timings
     * are reported as page events through that service.
     */
    public static void registerEventListener(BaseAnalyticService baseAnalyticServiceImpl) {
        LaunchTimer.setListener(new AnalyticsLaunchListener(baseAnalyticServiceImpl));
    }

    public static void onLoginStatusChanged(BaseAnalyticService baseAnalyticServiceImpl,
                                            AccountService.Account account, int loginStatus) {

        // Status 2 is handled as a login and updates user properties on the main thread; any other
        // status resets them to an anonymous user.
        if (loginStatus == 2) {
            // A login arriving off the main looper is posted as an ActionRunnable carrying the
            // account; on the main thread the properties are set directly.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ThreadUtils.runOnUiThread(new ActionRunnable(baseAnalyticServiceImpl,
                        account));
            } else {
                baseAnalyticServiceImpl.setUserProperties(account);
            }
            // account.id is read here on either thread, so a status-2 call with a null account
            // throws NullPointerException.
            String message = "user is login uid : " + account.id;
            int level = LogUtil.level;
            Log.i("BaseAnalyticServiceImpl", message);
        } else {
            // The logout path needs no thread check here because setUserProperties reposts to the
            // main thread itself, yielding user_id "" and user_is_login "anonymous".
            baseAnalyticServiceImpl.setUserProperties(null);
            int level = LogUtil.level;
            Log.i("BaseAnalyticServiceImpl", "user is login_out");
        }
    }

    /**
     * Refreshes user properties from the given account with no thread switch here;
     * setUserProperties handles the posting.
     */
    public static void updateUserInfo(BaseAnalyticService baseAnalyticServiceImpl,
                                      AccountService.Account account) {
        baseAnalyticServiceImpl.setUserProperties(account);
    }

    /**
     * Builds user_id and user_is_login, then copies them into a Bundle by value type. Example:
     * account id 42 yields user_id "42" and "login"; a null account yields "" and "anonymous".
     * Only String, Integer, Boolean, Long, Float and Double values are accepted and anything else
     * throws IllegalArgumentException, which the two String entries built here never trigger.
     */
    private void setUserProperties(AccountService.Account account) {
        HashMap<String, Object> properties = new HashMap<>();
        String userId = "";
        if (account != null) {
            userId = String.valueOf(account.id);
        }
        properties.put("user_id", userId);

        if (!TextUtils.isEmpty(userId)) {
            properties.put("user_is_login", "login");
        } else {
            properties.put("user_is_login", "anonymous");
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> param : properties.entrySet()) {
            Object object = param.getValue();
            if (object instanceof String) {
                bundle.putString(param.getKey(), (String) object);
            } else if (object instanceof Integer) {
                bundle.putInt(param.getKey(), (Integer) object);
            } else if (object instanceof Boolean) {
                bundle.putBoolean(param.getKey(), (Boolean) object);
            } else if (object instanceof Long) {
                bundle.putLong(param.getKey(), (Long) object);
            } else if (object instanceof Float) {
                bundle.putFloat(param.getKey(), (Float) object);
            } else if (object instanceof Double) {
                bundle.putDouble(param.getKey(), (Double) object);
            } else {
                throw new IllegalArgumentException("param is not basic type");
            }
        }
        // The bundle is handed off on the main thread, posted there when called from another
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.runOnUiThread(new ActionRunnable(this, bundle));
        } else {
            new ActionRunnable(this, bundle).run();
        }
    }

    /**
     * Events are dropped unless isElroLin() returns true. Each map entry becomes a JSON field; a
     * key that is not a String throws ClassCastException, while a JSONException on one entry is
     * logged and the remaining entries are still added. A null map sends an empty JSON object.
     */
    @Override
    public void trackPage(@NonNull String pageName, @Nullable Map params) {
        if (!engineeringService.isElroLin()) {
            return;
        } else {
            // The cast to AnalyticsTracker below requires the concrete subclass to implement that
            // interface; otherwise every call that passes the check throws ClassCastException.
            JSONObject json = new JSONObject();
            if (params != null) {
                for (Object entry0 : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) entry0;
                    try {
                        json.put((String) entry.getKey(), entry.getValue());
                    } catch (JSONException e) {
                        int level = LogUtil.level;
                        Log.e("BaseAnalyticServiceImpl", "native...log...error", e);
                    }
                }
            }
            ((AnalyticsTracker) this).trackEventWithJson(pageName, json);
        }
    }

    /**
     * Accepts and discards every event; only trackPage sends anything.
     */
    @Override
    public void trackEvent(@NonNull String pageName, @Nullable Map params) {

    }

}
