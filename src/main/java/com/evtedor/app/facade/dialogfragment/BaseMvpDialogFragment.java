/*
 * Lets a DialogFragment act as the view for one presenter. onCreate builds the presenter through
 * the subclass's createPresenter and attaches this dialog to it. onResume and onPause are passed
 * on to it. onDestroy detaches it and disposes every Rx subscription registered through add.
 * getService resolves dependencies from the Koin global container.
 */
package com.evtedor.app.facade.dialogfragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evtedor.app.contract.ServicesHolder;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.facade.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.koin.java.KoinJavaComponent;

/**
 * 基于MVP的DialogFragment基类
 */
public abstract class BaseMvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends DialogFragment
        implements MvpView, ServicesHolder {
    // 作为辅助的RxJava+MVP基类，这里默认持有其相关变量，但是子类使用时可以不用
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private P mPresenter;

    @Override
    public <T> T getService(Class<T> service) {
        // The type is looked up in Koin's global context, not in any scope tied to this fragment.
        return KoinJavaComponent.get(service);
    }

    protected void add(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建 Presenter，以及绑定View
        attachPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // This runs after the presenter is detached. Once disposed, the composite immediately
        // disposes anything later passed to add.
        mCompositeDisposable.dispose();
    }

    protected abstract P createPresenter();

    //创建 Presenter，以及绑定View
    private void attachPresenter() {
        if (mPresenter != null) {
            return;
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the subclass must itself be a V, because the presenter keeps this
            // object as its view.
            mPresenter.attachView((V) this);
        }
    }

    protected final P getPresenter() {
        attachPresenter();
        return mPresenter;
    }

}
