/*
 * Used with compose() on a Flowable: subscription work moves to the io scheduler, and every item
 * and terminal event is delivered on the Android main thread.
 */
package com.evtedor.app.facade.net.transformer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 请求在 io 线程执行，结果回到主线程
 */
public class ScheduleTransformer<T> implements FlowableTransformer<T, T> {

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
