/*
 * An error handler in the shape RxJava's retryWhen expects: each timeout error triggers an
 * immediate resubscription on the Android main thread until the instance's retry budget is spent,
 * and any other error ends the stream.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TimeoutRetryFunction implements Function<Flowable<Throwable>, Publisher<?>> {

    /**
     * The budget of one retry is held per instance and never refilled, so each stream needs a
     * fresh instance to get its retry.
     */
    private int retryCount = 1;

    // 超时错误立即重试，重试次数用完或其他错误时直接抛出
    public static Publisher<?> retryOnTimeout(TimeoutRetryFunction function, Throwable e) {
        if (e instanceof TimeoutException) {
            int retryCount = function.retryCount;
            if (retryCount > 0) {
                retryCount--;
                function.retryCount = retryCount;
                Scheduler scheduler = AndroidSchedulers.mainThread();
                // A zero-delay timer emission resubscribes the source, whereas Flowable.error ends
                // the retrying.
                return Flowable.timer(0L, TimeUnit.MILLISECONDS, scheduler);
            }
        }
        return Flowable.error(e);
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) throws Exception {

        return errors.flatMap(error -> retryOnTimeout(this, error));
    }
}
