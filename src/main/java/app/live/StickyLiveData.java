/*
 * Versioned LiveData built through Builder, whose build copies the sticky choice into the
 * inherited field that decides whether null values reach observers.
 */
package app.live;

/**
 * @Description: 粘性化的LiveData
 * <p>
 */
public class StickyLiveData<T> extends VersionedMutableLiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /**
     * Overriding the protected setValue as public lets callers outside the package set values
     * synchronously.
     */
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public static class Builder<T> {
        private boolean sticky;

        public Builder<T> setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public StickyLiveData<T> build() {
            StickyLiveData<T> stickyLiveData = new StickyLiveData<>();
            stickyLiveData.sticky = sticky;
            return stickyLiveData;
        }
    }
}
