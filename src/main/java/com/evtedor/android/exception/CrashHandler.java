/*
 * Installs a process-wide uncaught-exception hook. init saves the previous default handler, puts
 * this singleton in its place, registers a DefaultHandler, and sets and then locks RxJava's global
 * error handler. When a thread dies, the registered ICrashHandlers run in registration order and
 * then the saved previous handler receives the crash. Crashes are only seen after init has run,
 * and handlers registered later are still included.
 */
package com.evtedor.android.exception;

import android.content.Context;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @notes
 * 崩溃监控，用于监控所有未捕获异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  public static final String TAG = "CrashHandler";

  /**
   * Copy-on-write, so the dispatch loop iterates a snapshot and a handler registered during a
   * crash cannot break it.
   */
  private List<ICrashHandler> mCrashHandlers = new CopyOnWriteArrayList<>();

  /**
   * 系统默认的UncaughtException处理类
   */
  private Thread.UncaughtExceptionHandler mDefaultHandler;

  public static class SingletonHolder {
    /**
     * The JVM creates this lazily and exactly once, on the first getInstance call.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();
  }

  /**
   * 获取CrashHandler实例
   *
   * @return CrashHandler
   */
  public static CrashHandler getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private CrashHandler() {
  }

  /**
   * 注册崩溃监控器
   */
  public void init(Context context, boolean isProduction) {
    // 获取系统默认的UncaughtException处理器
    mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    // 设置该CrashHandler为系统默认的
    Thread.setDefaultUncaughtExceptionHandler(this);

    // 注册默认处理器
    registerCrashHandler(new DefaultHandler(context));

    // RxJava异常处理
    RxJavaPlugins.setErrorHandler(new RxJavaConsumerError(isProduction));

    // 锁定设置，之后无法再修改这个开关
    RxJavaPlugins.lockdown();
  }

  /**
   * @param crashHandler 崩溃处理器
   * @notes 注册崩溃处理器，方便其它模块触发崩溃时，也可以有机会收到处理
   */
  public void registerCrashHandler(ICrashHandler crashHandler) {
    mCrashHandlers.add(crashHandler);
  }

  /**
   * 当UncaughtException发生时会转入该函数来处理
   */
  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    // Skips all dispatch when init found no previous handler, or when init ran twice and saved
    // this instance, which would otherwise call itself forever.
    if(mDefaultHandler != null && mDefaultHandler != this){
      for (ICrashHandler handler : mCrashHandlers){
        handler.handleCrash(thread, ex);
      }
      // The previous handler is called last, after every registered handler has run.
      mDefaultHandler.uncaughtException(thread, ex);
    }
  }

  public interface ICrashHandler{

    /**
     * @param thread 发生crash的线程
     * @param throwable 异常类
     * @return 成功或者失败都不重要，最终都会走到系统的默认处理
     */
    boolean handleCrash(final Thread thread, final Throwable throwable);
  }

}
