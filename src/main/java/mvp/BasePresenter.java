/*
 * Base presenter that holds the attached view and a pool of subscriptions. Detaching cancels every
 * added subscription and drops the view; resume and pause do nothing by default.
 */
package mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private V view;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    @CallSuper
    public void detachView() {
        disposables.dispose();
        view = null;
    }

    @Override
    @CallSuper
    public void attachView(@NonNull V view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public final V getView() {
        // Null before attachView and after detachView, so asynchronous callers must check it.
        return view;
    }
}
