/*
 * Fragment base that owns an optional presenter and passes lifecycle events to it. The presenter
 * is created and attached in onCreate, or earlier if getPresenter is called first. It receives
 * onResume and onPause, and in onDestroy it is detached and dropped together with all added
 * subscriptions.
 */
package mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evtedor.app.facade.common.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class MvpActivity<V extends MvpView, P extends Presenter<V>> extends BaseFragment implements MvpView {

    private P presenter;
    private CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Nullable
    protected final P getPresenter() {
        // The null check creates the presenter only once, whether this call or onCreate runs
        // first. A null from createPresenter means there is no presenter, and creation is tried
        // again on the next call.
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                ((Presenter<MvpView>) presenter).attachView(this);
            }
        }
        return presenter;
    }

    @Nullable
    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                ((Presenter<MvpView>) presenter).attachView(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // Clearing the field means a getPresenter call after destroy would create and attach a
            // fresh presenter.
            presenter = null;
        }
        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
