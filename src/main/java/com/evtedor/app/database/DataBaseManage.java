/*
 * Builds three Realm configurations and two HandlerThread-backed RxJava schedulers: the default
 * file-meta store, a named file-detail store and a template store, each with its own migration and
 * CompactOnLaunchHandler. Callers pass a database operation as a Callable and get back a Single
 * that runs it on one of those threads and emits the result wrapped in Optional. init must run
 * before any create method is called, because those methods pass schedulers to subscribeOn and
 * read configurations that stay null until then. File-meta and template Singles share one thread
 * and open and close a Realm per call, while file-detail Singles reuse one Realm that stays open
 * on its own thread.
 */
package com.evtedor.app.database;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.evtedor.app.database.filedetail.FileDetailConstants;
import com.evtedor.app.database.filedetail.FileDetailMigration;
import com.evtedor.app.database.filedetail.FileDetailModule;
import com.evtedor.app.database.filemeta.CustomRealmMigration;
import com.evtedor.app.database.filemeta.FileMetaModule;
import migration.TemplateMigration;
import com.evtedor.app.database.template.TemplateModule;
import com.evtedor.app.util.Log;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import static android.os.Process.THREAD_PRIORITY_FOREGROUND;

public class DataBaseManage {

    private static final String TAG = "DataBaseManage";
    /**
     * Schema version of the default file-meta Realm; CustomRealmMigration steps older files up to
     * it, so raising it needs a matching step there.
     */
    private static final int SCHEMA_VERSION = 15;

    /**
     * volatile so readers outside the lock see the finished flag; the check and the set both
     * happen inside the synchronized init.
     */
    private static volatile boolean initComplete = false;
    private static Handler sHandler;
    private static Scheduler sScheduler;
    private static RealmConfiguration sFileDetailRealmConfiguration;
    private static RealmConfiguration sTemplateRealmConfiguration;
    private static Scheduler sFileDetailScheduler;
    /**
     * Opened lazily on the file-detail thread and kept open; a Realm is bound to the thread that
     * opened it, so it may only be touched through sFileDetailScheduler.
     */
    private static Realm sFileDetailRealm;
    /**
     * Written by CompactOnLaunchHandler when the file-detail Realm is opened; both sizes read 0
     * before that.
     */
    private static long sFileDetailTotalSize;
    private static long sFileDetailUsedSize;

    /**
     * Repeat calls return at once. Realm.init must come before any configuration is built, and
     * initComplete is set last, so a failure part way leaves it false and a retry runs the whole
     * setup again.
     */
    public static synchronized void init(final Context context) {

        if (initComplete) {
            return;
        }

        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .modules(new FileMetaModule())
                .migration(new CustomRealmMigration())//数据库迁移类
                .compactOnLaunch(new CompactOnLaunchHandler(CompactOnLaunchHandler.DEFAULT))
                .build();
        Realm.setDefaultConfiguration(config);

        sFileDetailRealmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(FileDetailConstants.DB_SCHEME_VERSION)
                .name(FileDetailConstants.DB_FILE_NAME)
                .modules(new FileDetailModule())
                .migration(new FileDetailMigration())//数据库迁移类
                .compactOnLaunch(new CompactOnLaunchHandler(CompactOnLaunchHandler.FILE_DETAIL))
                .build();

        // The template store has its own file name and schema version 4, so it is versioned apart
        // from the other two stores.
        sTemplateRealmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(4L)
                .name("template.realm")
                .modules(new TemplateModule())
                .migration(new TemplateMigration())//数据库迁移类
                .compactOnLaunch(new CompactOnLaunchHandler(CompactOnLaunchHandler.TEMPLATE))
                .build();

        initThread();

        initComplete = true;
    }

    /**
     * 初始化两个线程，一个为FileMeta对应的线程，提供createSingle的scheduler，另一个FileDetail对应的线程，提供createFileDetailRealmNoCloseSingle的scheduler
     */
    private static void initThread() {

        final HandlerThread dataBaseManageThread = new HandlerThread("DataBaseManage");
        dataBaseManageThread.start();
        sHandler = new Handler(dataBaseManageThread.getLooper());
        // Schedulers.from adapts the Handler to an Executor, so every task is queued in order on
        // this one thread and database operations run one after another; when a task is posted
        // from this thread itself it is only logged, and it is still queued rather than run
        // inline.
        sScheduler = Schedulers.from(command -> {
            if (Looper.myLooper() == dataBaseManageThread.getLooper()) {
                Log.i(TAG, "database op continue");
            }
            sHandler.post(command);
        });

        //前台优先级线程
        final HandlerThread fileDetailDataBaseManageThread = new HandlerThread("DataBaseManage _FileDetailRealm", THREAD_PRIORITY_FOREGROUND);
        fileDetailDataBaseManageThread.start();
        final Handler fileDetailHandler = new Handler(fileDetailDataBaseManageThread.getLooper());
        // Same pattern for the file-detail thread, which runs at foreground priority.
        sFileDetailScheduler = Schedulers.from(command -> {
            if (Looper.myLooper() == fileDetailDataBaseManageThread.getLooper()) {
                Log.i(TAG, "fileDetail database op continue");
            }
            fileDetailHandler.post(command);
        });
    }

    /**
     * The returned instance belongs to the calling thread and must be closed on that same thread.
     */
    public static Realm getDefaultInstanceBindThread(){
        return Realm.getDefaultInstance();
    }

    /**
     * 执行一次数据库Op,使用DataBaseManage创建的线程
     *
     * @param dbOpExe DbOp
     * @param <T>     返回值类型
     * @return 返回的Single
     */
    public static <T> Single<Optional<T>> createSingle(final Callable<T> dbOpExe) {
        // Nothing runs until subscription; each subscription opens its own default Realm on the
        // database thread and closes it in finally, so a throwing operation still closes it and
        // the exception reaches the subscriber as an error. Managed objects become unusable once
        // the Realm is closed, so the Callable should return plain values or copies.
        return Single.create((SingleOnSubscribe<Optional<T>>) s -> {
            Realm realm = getDefaultInstanceBindThread();
            T r = null;
            try {
                r = dbOpExe.call(realm);
            } finally {
                realm.close();
            }
            // Wrapping in Optional lets a null result through, which onSuccess would otherwise
            // reject.
            s.onSuccess(new Optional<>(r));
        }).subscribeOn(sScheduler);
    }


    /**
     * 提供不关闭数据库的Realm Single，并使用fileDetailHandler对应的线程
     * @param dbOpExe DbOp
     * @param <T>     返回值类型
     * @return 返回的Single
     */
    public static <T> Single<Optional<T>> createFileDetailRealmNoCloseSingle(final Callable<T> dbOpExe) {
        return Single.create((SingleOnSubscribe<Optional<T>>) s -> {
            // The check and open only run on the single file-detail thread, so no lock is needed
            // and the Realm stays bound to that thread.
            if (sFileDetailRealm == null) {
                sFileDetailRealm = Realm.getInstance(sFileDetailRealmConfiguration);
            }
            // No finally here: if the operation throws, the shared Realm stays open and is reused
            // by the next call.
            T r = dbOpExe.call(sFileDetailRealm);
            s.onSuccess(new Optional<>(r));
        }).subscribeOn(sFileDetailScheduler);
    }

    /**
     * 执行一次模板数据库Op，使用DataBaseManage创建的线程
     * @param dbOpExe DbOp
     * @param <T>     返回值类型
     * @return 返回的Single
     */
    public static <T> Single<Optional<T>> createTemplateSingle(final Callable<T> dbOpExe) {
        return Single.create((SingleOnSubscribe<Optional<T>>) s -> {
            // A fresh template Realm is opened per call on the same thread as createSingle, so
            // template and file-meta operations queue behind each other.
            Realm realm = Realm.getInstance(sTemplateRealmConfiguration);
            T r = null;
            try {
                r = dbOpExe.call(realm);
            } finally {
                realm.close();
            }
            s.onSuccess(new Optional<>(r));
        }).subscribeOn(sScheduler);
    }

    /**
     * Holder letting a Single carry a null result; getValue may return null.
     */
    public static class Optional<T> {
        private final T value;
        public T getValue() {
            return value;
        }

        public Optional(T value) {
            this.value = value;
        }
    }

    public static long getFileDetailTotalSize() {
        return sFileDetailTotalSize;
    }

    public static void setFileDetailTotalSize(long fileDetailTotalSize) {
        sFileDetailTotalSize = fileDetailTotalSize;
    }

    public static long getFileDetailUsedSize() {
        return sFileDetailUsedSize;
    }

    public static void setFileDetailUsedSize(long fileDetailUsedSize) {
        sFileDetailUsedSize = fileDetailUsedSize;
    }

    /**
     * Database operation run with a Realm that DataBaseManage supplies; implementations should not
     * close it, since the caller either closes it or keeps reusing it.
     */
    public interface Callable<T> {
        T call(Realm realm);
    }
}
