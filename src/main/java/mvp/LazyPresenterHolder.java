/*
 * Creates its presenter on the first getPresenter call and attaches itself as the view, so
 * subclasses never create or attach it themselves.
 */
package mvp;

import androidx.annotation.NonNull;

public abstract class LazyPresenterHolder<V extends MvpView, P extends Presenter<V>> implements MvpView {

    private P presenter;

    @SuppressWarnings("unchecked")
    protected final P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            ((Presenter<MvpView>) presenter).attachView(this);
        }
        return presenter;
    }

    @NonNull
    protected abstract P createPresenter();
}
