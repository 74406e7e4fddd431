/*
 * Holds a document loading state as an int, starting at loading; the source-retained annotation
 * groups the three allowed values: loading, finished and failed.
 */
package com.evtedor.app.editor.view.loading;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LoadingState {

    public int state = LoadingStateDef.LOADING_ING;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingStateDef {
        int LOADING_ING = 0;// 文档内容正在加载
        int LOADING_FINISH = 1;// 文档内容加载完成,加载动画结束
        int LOADING_ERROR = 2;// 文档内容加载失败
    }
}
