/*
 * Builds three Realm configurations once in initialize and runs database work as RxJava Singles on
 * background threads; initialize must come first, as the configurations and schedulers stay null
 * until then. Each query wraps its operation in a DatabaseQueryTask whose type picks the realm.
 * Default and template work share databaseExecutor, while file detail work gets its own
 * foreground-priority HandlerThread, which also owns the cached file detail Realm. Sizes from
 * compaction checks are kept here for callers.
 */
package app.database2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.async.ThreadSupplier;

import com.evtedor.app.database.filedetail.FileDetailModule;
import com.evtedor.app.database.filemeta.FileMetaModule;
import com.evtedor.app.database.template.TemplateModule;

import io.reactivex.internal.operators.single.SingleCreate;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import io.reactivex.schedulers.Schedulers;

import migration.TemplateMigration;

import org.json.JSONException;

import app.db.migration.RealmMigrationLogger;

import com.evtedor.app.database.filemeta.CustomRealmMigration;

public class DatabaseManager {

    private static volatile boolean initialized;
    private static Handler handler;
    private static RealmConfiguration fileDetailConfiguration;
    private static RealmConfiguration templateConfiguration;
    /**
     * Opened on first use by runOnFileDetailRealm; a Realm instance is bound to the thread that
     * opened it, so it must only be used on the file detail thread.
     */
    private static Realm fileDetailRealm;
    private static Scheduler databaseExecutor;
    private static Scheduler fileDetailExecutor;
    /**
     * Written by CompactOnLaunchHandler when the file detail Realm opens; both read 0 before that.
     */
    private static long totalBytes;
    private static long usedBytes;

    /**
     * Work passed to the query methods; it receives an open Realm, and its return value is wrapped
     * in DatabaseResult.
     */
    public interface DatabaseOperation<T> {
        T run(Realm realm) throws JSONException;
    }

    public static class DatabaseResult<T> {
        private final T value;

        public DatabaseResult(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }


    /**
     * The check only logs; the runnable is always posted to the static handler from
     * startDatabaseThreads, never run inline, so it queues behind earlier work.
     */
    public static void postToThread(HandlerThread handlerThread, Runnable runnable) {
        if (Looper.myLooper() == handlerThread.getLooper()) {
            Log.i("DataBaseManage", "database op continue");
        }
        handler.post(runnable);
    }

    /**
     * Opens a fresh template Realm per call and closes it in finally even when run throws; a
     * JSONException then leaves this method and onSuccess is skipped.
     */
    public static void runOnTemplateRealm(DatabaseOperation op, SingleEmitter emitter) throws JSONException {
        Realm data = Realm.getInstance(templateConfiguration);
        Object result;
        try {
            result = op.run(data);
        } finally {
            data.close();
        }
        emitter.onSuccess(new DatabaseResult<>(result));
    }

    public static void runOnFileDetailRealm(DatabaseOperation op, SingleEmitter emitter) throws JSONException {

        // The check and assignment are unsynchronized, so they rely on every call arriving on the
        // single file detail thread.
        if (fileDetailRealm == null) {
            fileDetailRealm = Realm.getInstance(fileDetailConfiguration);
        }
        // The file detail realm is cached and stays open
        emitter.onSuccess(new DatabaseResult<>(op.run(fileDetailRealm)));
    }

    /**
     * SingleCreate defers the task until subscription, and subscribeOn moves that subscription,
     * and thus the operation, onto the file detail thread.
     */
    public static <T> Single<DatabaseResult<T>> queryOnFileDetailThread(DatabaseOperation<T> op) {
        Single<DatabaseResult<T>> source = new SingleCreate<>(
                new DatabaseQueryTask(op, 1));
        return source.subscribeOn(fileDetailExecutor);
    }

    public static <T> Single<DatabaseResult<T>> queryOnDatabaseThread(DatabaseOperation<T> op) {
        Single<DatabaseResult<T>> source = new SingleCreate<>(
                new DatabaseQueryTask(op, 0));
        return source.subscribeOn(databaseExecutor);
    }

    /**
     * Shares databaseExecutor with default-realm queries.
     */
    public static <T> Single<DatabaseResult<T>> queryOnTemplateRealm(DatabaseOperation<T> op) {
        Single<DatabaseResult<T>> source = new SingleCreate<>(
                new DatabaseQueryTask(op, 2));
        return source.subscribeOn(databaseExecutor);
    }

    public static long getTotalBytes() {
        return totalBytes;
    }

    public static long getUsedBytes() {
        return usedBytes;
    }

    public static void setTotalBytes(long bytes) {
        totalBytes = bytes;
    }

    public static void setUsedBytes(long bytes) {
        usedBytes = bytes;
    }

    public static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }

        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();

        builder.schemaVersion(16L);
        builder.modules(new FileMetaModule());
        builder.migration(new CustomRealmMigration());
        builder.compactOnLaunch(new CompactOnLaunchHandler(0));

        Realm.setDefaultConfiguration(builder.build());

        RealmConfiguration.Builder blockBuilder = new RealmConfiguration.Builder();
        blockBuilder.schemaVersion(1L);
        blockBuilder.name("fileDetail.realm");
        blockBuilder.modules(new FileDetailModule());
        blockBuilder.migration(new RealmMigrationLogger());
        blockBuilder.compactOnLaunch(new CompactOnLaunchHandler(1));

        fileDetailConfiguration = blockBuilder.build();

        // A new builder is used so the file detail settings above do not carry over into the
        // template configuration.
        blockBuilder = new RealmConfiguration.Builder();
        blockBuilder.schemaVersion(4L);
        blockBuilder.name("template.realm");
        blockBuilder.modules(new TemplateModule());
        blockBuilder.migration(new TemplateMigration());
        blockBuilder.compactOnLaunch(new CompactOnLaunchHandler(2));
        templateConfiguration = blockBuilder.build();

        // The flag is set last, so if thread startup throws, initialized stays false and a later
        // call runs everything again.
        startDatabaseThreads();
        initialized = true;
    }

    private static void startDatabaseThreads() {
        HandlerThread handlerThread = new HandlerThread("DataBaseManage");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        databaseExecutor = Schedulers.from(new ThreadSupplier(handlerThread));

        HandlerThread fileDetailRealmThread = new HandlerThread("DataBaseManage _FileDetailRealm", android.os.Process.THREAD_PRIORITY_FOREGROUND);
        fileDetailRealmThread.start();
        Handler fileDetailRealmHandler = new Handler(fileDetailRealmThread.getLooper());

        fileDetailExecutor = Schedulers.from(
                new HandlerThreadExecutor(fileDetailRealmThread, fileDetailRealmHandler,0));
    }
}
