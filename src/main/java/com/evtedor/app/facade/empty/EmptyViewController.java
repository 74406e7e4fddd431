package com.evtedor.app.facade.empty;

/**
 * 空布局展示控制器
 * 针对不同失败类型进行不同显示。
 * 比如
 * 1.加载超时
 * 2.网络请求出错
 * 3.没有内容
 * 4.没有找到
 */
public interface EmptyViewController {
    /**
     * 展示初始化状态
     */
    void showInitial();

    /**
     * 展示正在加载动画。
     */
    void showLoading();

    /**
     * 加载内容失败时展示缺省界面。
     */
    void showLoadError(Throwable error);

    /**
     * 当网络错误时候展示缺省界面。
     */
    void showNoNetworkError();

    /**
     * 当超时时候展示缺省界面。
     */
    void showTimeout();

    /**
     * 当没有内容时候展示
     */
    void showNoContent();

    /**
     * 当没有找到时候展示
     */
    void showNoFound();

    /**
     * 展示内容。
     */
    void show();

    /**
     * 隐藏内容。
     */
    void hide();
}
