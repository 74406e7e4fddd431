/*
 * Adapts a callback-style call to RxJava types. An RCallAble is started when the Observable is
 * subscribed, and its callback becomes either one onNext followed by onComplete, or an onError.
 * The abstract bases supply a no-op cancel and, for async-only calls, a call() that throws.
 * callToSingle builds on callToObservable, so it also starts the call only on subscription.
 */
package com.bytedance.transbridgefluimpl.util;

import android.util.Log;

import com.bytedance.transbridge.core.IBridgeResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class Calls {

    private static final String TAG = "RxCalls";

    public interface RCallBack<T> {

        void onResult(T response);

        void onError(Throwable e);
    }

    /**
     * Implementations report through the given callback; call is the synchronous path, which the
     * async base refuses.
     */
    public interface RCallAble<T> {
        void enqueue(RCallBack<T> callBack);

        void cancel();

        T call();
    }


    /**
     * Base for calls that have nothing to cancel.
     */
    public abstract static class RCallAbleSimply<T> implements RCallAble<T> {

        @Override
        public void cancel() {
        }
    }

    public abstract static class RAsyncAbleSimply<T> extends RCallAbleSimply<T> {
        @Override
        public T call() {
            throw new IllegalStateException("no support sync call");
        }
    }

    public static <T> Observable<T> callToObservable(final RCallAble<T> callAble) {
        return Observable
                .create(new ObservableOnSubscribe<T>() {
                    @Override
                    public final void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                        // Each subscription enqueues the call again, so subscribing twice runs it
                        // twice.
                        try {
                            callAble.enqueue(new RCallBack<T>() {
                                @Override
                                public void onResult(T response) {
                                    emitter.onNext(response);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    emitter.onError(e);
                                    // Cancelling after an error lets the call release its work; a
                                    // successful result does not cancel.
                                    callAble.cancel();
                                }
                            });
                        } catch (Exception e) {
                            Log.d(TAG, "callToObservable Error " + e.getMessage());
                            e.printStackTrace();
                            // Synchronous failures thrown by enqueue become stream errors only
                            // while the subscriber is still attached, since an error sent after
                            // disposal would go to RxJava's global error handler instead.
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                        }
                    }
                });
    }

    public static <T> Single<T> callToSingle(final RCallAble<T> callAble) {
        // The Single takes the one emitted item; an Observable that completes without any item
        // makes the Single fail.
        return Single.fromObservable(
                callToObservable(callAble))
                .map(new Function<T, T>() {
                    @Override
                    public final T apply(T t) throws Exception {
                        return t;
                    }
                });
    }

    /**
     * Callback narrowed to bridge results.
     */
    public interface CallBack extends RCallBack<IBridgeResult> {

        @Override
        void onResult(IBridgeResult response);

    }

}
