package app.net.response;

import reactive.ResponseObservable;
import reactive.Transformer;

import androidschedulers.MainScheduler;

import schedulers.SchedulerProvider;

import streams.Source;

/**
 * 将结果转到IO线程和主线程
 */
public class IoMainTransformer<T> implements Transformer<T, T> {

    @Override
    public Source<T> apply(ResponseObservable<T> upstream) {
        // Work is subscribed on the IO scheduler and results are observed on the main thread.
        return upstream.subscribeOn(SchedulerProvider.io()).observeOn(MainScheduler.mainThread());
    }

}
