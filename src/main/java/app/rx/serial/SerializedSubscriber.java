/*
 * Wraps a Subscriber so that signals arriving from several threads reach it one at a time and in
 * order. Whichever thread finds emitting false claims it under the lock and calls downstream
 * directly; threads that find it true queue their signal as a NotificationLite entry instead. Only
 * onNext drains that queue, looping until it is empty, and done stops everything after a terminal
 * signal. request and cancel go straight to upstream.
 */
package app.rx.serial;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    /**
     * Guarded by this object's monitor; true while some thread is calling downstream.
     */
    boolean emitting;

    final Subscriber<? super T> downstream;
    /**
     * Created lazily with capacity 4 and taken whole by the draining thread.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    Subscription upstream;
    /**
     * Volatile so the unlocked early checks can return without taking the lock; each is checked
     * again inside it.
     */
    volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> subscriber) {
        this.downstream = subscriber;
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> list = this.queue;
                if (list == null) {
                    list = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = list;
                }
                // Queued completion is delivered by the onNext thread that is currently emitting.
                list.add(NotificationLite.complete());
                return;
            }
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        boolean undeliverable;
        if (this.done) {
            RxJavaPlugins.onError(th);
            return;
        }
        synchronized (this) {
            if (this.done) {
                undeliverable = true;
            } else {
                if (this.emitting) {
                    // done is set at once so later signals are refused. setFirst places the error
                    // in the queue's first slot, so draining meets it before anything else and
                    // stops there.
                    this.done = true;
                    AppendOnlyLinkedArrayList<Object> list = this.queue;
                    if (list == null) {
                        list = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = list;
                    }
                    list.setFirst(NotificationLite.error(th));
                    return;
                }
                this.done = true;
                this.emitting = true;
                undeliverable = false;
            }
        }
        // A terminal error after done cannot go downstream, so it goes to the global RxJavaPlugins
        // handler.
        if (undeliverable) {
            RxJavaPlugins.onError(th);
        } else {
            this.downstream.onError(th);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.done) {
            return;
        }
        if (t == null) {
            // A null item is rejected by cancelling upstream and turning it into an error.
            this.upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> list = this.queue;
                if (list == null) {
                    list = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = list;
                }
                list.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        this.downstream.onNext(t);
        // drain whatever was queued by concurrent calls while emitting
        while (true) {
            AppendOnlyLinkedArrayList<Object> pending;
            synchronized (this) {
                pending = this.queue;
                if (pending != null) {
                    this.queue = null;
                } else {
                    this.emitting = false;
                    return;
                }
            }
            // accept returns true once it delivers a terminal notification. The thread then
            // returns with emitting still true, so nothing further is sent.
            if (pending.accept(this.downstream)) {
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // validate allows one subscription only: a second one is cancelled and the first upstream
        // is kept.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long j) {
        this.upstream.request(j);
    }
}
