/*
 * Mutable record of how far opening a file has got, given as one of three int constants, plus an
 * optional error. After construction the state can be changed only from this package, while the
 * error setter is public.
 */
package com.evtedor.app.editor.pluginhost.loading;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件打开的状态
 *
 */
public class LoadingState {

    private int mState;
    private Throwable mError;

    public LoadingState(@LoadingStateDef int state) {
        mState = state;
    }

    void setState(@LoadingStateDef int state) {
        mState = state;
    }

    public void setError(Throwable error) {
        mError = error;
    }

    @LoadingStateDef
    public int getState() {
        return mState;
    }

    public Throwable getError() {
        return mError;
    }

    /**
     * Source retention means this annotation only guides checks on which int values are passed and
     * is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingStateDef {
        //正在加载中
        int LOADING_ING = 0;
        //加载完成
        int LOADING_FINISH = 1;
        //加载失败
        int LOADING_ERROR = 2;
    }

}
