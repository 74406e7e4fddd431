package com.evtedor.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.koin.KoinContextHolder;

import io.reactivex.Single;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;

/**
 * Robolectric creates the application again for every test inside one JVM, while the app starts
 * its service container and opens its databases once a process: as a rule ({@code @Rule public
 * AppProcess process = new AppProcess();}) this ends the container and empties the databases after
 * each test. await() waits for a result that the
 * app hands back on the main thread, running the main looper meanwhile.
 */
public final class AppProcess extends ExternalResource {

    @Override
    protected void after() {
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        long end = System.currentTimeMillis() + 20_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get();
        return value;
    }
}
