/*
 * LiveData that gives each observer only the values set after it subscribed. Subscribing wraps the
 * observer in a VersionedObserver that holds the counter's value at that moment. setValue bumps
 * the counter before dispatch, and the wrapper forwards a value only once the counter has passed
 * its recorded version, and forwards null only when sticky is set. Two wrappers are equal when
 * they wrap equal observers.
 */
package app.live;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: 带版本的livedata，在setValue后，能保证原子版本立即增加
 * <p>
 */
public class VersionedLiveData<T> extends LiveData<T> {
    /** 这是个原子变量 */
    private final AtomicInteger version = new AtomicInteger(-1);

    protected boolean sticky;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Example: after two setValue calls the counter is 1, so a new observer records 1, skips
        // the replay of the current value, and gets the next value when the counter reaches 2.
        final int currentVersion = version.get();
        super.observe(owner, new VersionedObserver(observer, currentVersion));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        final int currentVersion = version.get();
        super.observeForever(new VersionedObserver(observer, currentVersion));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        if (observer.getClass().isAssignableFrom(VersionedObserver.class)) {
            super.removeObserver(observer);
        } else {
            // A bare observer is wrapped with a throwaway version; equality ignores the version,
            // so LiveData matches it against the wrapper registered for that observer.
            super.removeObserver(new VersionedObserver(observer, -1));
        }
    }

    @Override
    protected void setValue(T value) {
        // Incrementing first matters because super.setValue dispatches to active observers within
        // this call, and they must see the new version.
        version.getAndIncrement();
        super.setValue(value);
    }

    class VersionedObserver implements Observer<T> {
        private final Observer<? super T> observer;
        private int version = -1;

        public VersionedObserver(Observer<? super T> observer, int version) {
            this.observer = observer;
            this.version = version;
        }

        /**
         * @Description 保证只发送对应版本之后的新数据
         * <p>
         */
        @Override
        public void onChanged(T t) {
            if ((VersionedLiveData.this.version.get() > version) && (t != null || sticky)) {
                // 当前版本大于订阅时记录的版本的时候分发事件
                observer.onChanged(t);
            }
        }

        /**
         * @Description 根据observer进行比较
         * <p>
         */
        @SuppressWarnings("EqualsReplaceableByObjectsCall")
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || o.getClass() != VersionedObserver.class) {
                return false;
            }
            VersionedObserver that = (VersionedObserver) o;
            return Objects.equals(observer, that.observer);
        }

        @Override
        public int hashCode() {
            return Objects.hash(observer);
        }
    }
}
