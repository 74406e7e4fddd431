package com.evtedor.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.koin.KoinContextHolder;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.facade.FacadeInit;
import com.evtedor.app.facade.login.LoginHelper;
import com.evtedor.app.facade.login.LoginRequestService;
import com.evtedor.app.splash.SplashUtils;
import com.evtedor.app.util.FastClickChecker;

import com.evtedor.devserver.DevServer;
import com.evtedor.rn.common_business.RNBridge;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;

import io.reactivex.Single;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

/**
 * Robolectric creates the application again for every test inside one JVM, while the app starts
 * its service container and opens its databases once a process: as a rule ({@code @Rule public
 * AppProcess process = new AppProcess();}) this ends the container, empties the databases, stops
 * the server's replacement and clears the tap throttle after each test. The static helpers start a
 * process the way InitApplication does for a user who agreed before, sign in (offline, or as a
 * guest on the server's replacement), send RN messages and wait on the main looper.
 */
public final class AppProcess extends ExternalResource {

    @Override
    protected void after() {
        DevServer.stop();
        GlobalContext.INSTANCE.stop();
        try {
            Field holderField = KoinContextHolder.class.getDeclaredField("holder");
            holderField.setAccessible(true);
            Object holder = holderField.get(null);
            Field started = holder.getClass().getDeclaredField("koinApplication");
            started.setAccessible(true);
            started.set(holder, null);
            Field storesField = Class.forName("io.realm.RealmStore").getDeclaredField("STORES");
            storesField.setAccessible(true);
            Map<?, ?> stores = (Map<?, ?>) storesField.get(null);
            for (Object path : stores.keySet()) {
                new File((String) path).delete();
            }
            stores.clear();
            // The tap throttle keeps the last tap's uptime, which the next test's clock starts below.
            Field throttle = FastClickChecker.class.getDeclaredField("lastThrottleTime");
            throttle.setAccessible(true);
            throttle.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        idleUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get();
        return value;
    }

    /** What InitApplication runs at the start of a process whose user agreed to the terms before. */
    public static void agreedBefore() {
        SplashUtils.setUserAgreeTerm();
        SplashUtils.initAppBusiness();
        FacadeInit.Companion.getInstance().initAfterPrivacy();
    }

    public static AccountService.Account signIn(long id) {
        agreedBefore();
        AccountService.Account account = new AccountService.Account();
        account.id = id;
        account.token = "token-" + id;
        KoinJavaComponent.get(AccountService.class).rnUserLogin(account).blockingGet();
        return account;
    }

    /** Points the app's net layer at the server's replacement, through the app's own setting. */
    public static void useDevServer() throws IOException {
        EnginneringModeService.WorkModeHolder.setWorkMode(1);
        EnginneringModeService modes = KoinJavaComponent.get(EnginneringModeService.class);
        modes.setEnv(1);
        modes.setNetParam("stagingHost", DevServer.start(0));
    }

    public static AccountService.Account signInAsGuest() throws IOException, InterruptedException {
        useDevServer();
        agreedBefore();
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        LoginRequestService api = KoinJavaComponent.get(NetService.class).createApi(LoginRequestService.class);
        await(LoginHelper.getAnonymousSingle(api).flatMap(account -> accounts.userLoginFlowable(account).singleOrError()));
        return accounts.getAccount();
    }

    /**
     * Signs in on the server's replacement the way the RN sign-in page does: a code for the phone,
     * sign-in with it, then the account to native.
     */
    public static AccountService.Account signInByPhone(String phone) throws Exception {
        useDevServer();
        agreedBefore();
        post("/v3/api/user/phone_login/captcha", new JSONObject().put("phone", phone));
        fromRn("userLoginSuccess", post("/v3/api/user/phone_login",
                new JSONObject().put("phone", phone).put("code", DevServer.lastCode(phone))));
        return KoinJavaComponent.get(AccountService.class).getAccount();
    }

    /** Sends a request to the server's replacement as the signed-in user (if any) and returns its data. */
    public static JSONObject post(String path, JSONObject body) throws IOException, org.json.JSONException {
        Request.Builder request = new Request.Builder().url(DevServer.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        AccountService.Account account = KoinJavaComponent.get(AccountService.class).getAccount();
        if (account != null && account.token != null) {
            request.header("token", account.token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Lets the main looper's clock run on, 50 ms at a time, until the condition holds or the
     * given real time is up (screens that post their work with a delay).
     */
    public static void idleClockUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The first fragment of the type that passes the test, children of fragments included, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> test) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type, test);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type, Predicate<T> test) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && test.test(type.cast(fragment))) {
                return type.cast(fragment);
            }
            T child = fragment(fragment.getChildFragmentManager().getFragments(), type, test);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Sends a message to native the way an RN page does, and returns native's answer. */
    public static JSONObject fromRn(String api, Object param) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        JSONObject message = new JSONObject().put("messageId", api + System.nanoTime()).put("businessType", "test")
                .put("message", new JSONObject().put("api", api).put("param", param));
        RNBridge.getInstance().getRNRuntime().getJSToNativeNativeBridgeMessageChannel()
                .receiveJSMessage(message.toString(), new Promise() {
                    public void resolve(Object value) { answer.set(value); }
                    public void reject(String code, String text) { answer.set(new AssertionError(text)); }
                    public void reject(String code, Throwable throwable) { answer.set(throwable); }
                    public void reject(String code, String text, Throwable throwable) { answer.set(throwable); }
                    public void reject(Throwable throwable) { answer.set(throwable); }
                });
        idleUntil(() -> answer.get() != null);
        shadowOf(Looper.getMainLooper()).idle();
        if (answer.get() instanceof Throwable) {
            throw new AssertionError((Throwable) answer.get());
        }
        return new JSONObject(answer.get().toString());
    }

    /** The native module of the given JavaScript name that the RN runtime made, as JS reaches it. */
    @SuppressWarnings("unchecked")
    public static <T> T rnModule(String name) throws ReflectiveOperationException {
        Field modules = ReactInstanceManager.class.getDeclaredField("nativeModules");
        modules.setAccessible(true);
        for (Object module : (List<?>) modules.get(RNBridge.getInstance().getRNRuntime().getReactInstanceManager())) {
            if (name.equals(((NativeModule) module).getName())) {
                return (T) module;
            }
        }
        throw new AssertionError("no RN module " + name);
    }

    /** Taps the view as a user can: it must show on screen, at a size that can be tapped. */
    public static boolean tap(View view) {
        assertShown(view);
        return view.performClick();
    }

    /** Fails unless the view shows on screen with a non-zero size. */
    public static void assertShown(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(view + " does not show: shown " + view.isShown() + ", "
                    + view.getWidth() + "x" + view.getHeight());
        }
    }

    /** The texts that a view and its children show, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
