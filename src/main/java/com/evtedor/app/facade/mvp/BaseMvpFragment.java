/*
 * Gives a BaseFragment an attached presenter. The presenter is created and attached in onCreate
 * and receives onResume and onPause. In onDestroy it is detached and dropped, and all disposables
 * added through add are disposed.
 */
package com.evtedor.app.facade.mvp;

import android.os.Bundle;

import com.evtedor.app.facade.common.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基于MVP的Fragment基类
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment implements MvpView {
    // 作为辅助的RxJava+MVP基类，这里默认持有其相关变量，但是子类使用时可以不用
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private P mPresenter;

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
            // With the field cleared, a later getPresenter call would build and attach a new
            // presenter through createPresenter.
            mPresenter = null;
        }
        mCompositeDisposable.dispose();
    }

    protected abstract P createPresenter();

    //创建 Presenter，以及绑定View
    private void attachPresenter() {
        if (mPresenter != null) {
            return;
        }
        // createPresenter may return null. In that case nothing is attached, and the onResume,
        // onPause and onDestroy forwards are skipped.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    protected final P getPresenter() {
        attachPresenter();
        return mPresenter;
    }

}
