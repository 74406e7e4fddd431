/*
 * Screen contract for the shortcut list. It receives the old and new lists for an update, loading
 * and empty states, and select-mode switches, all marked for the UI thread.
 */
package com.evtedor.app.list.shortcut.view;

import androidx.annotation.UiThread;

import com.evtedor.app.contract.list.bean.BaseListItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import list.presenter.BaseView;

/**
 *
 * Func: 快捷列表界面
 */
public interface ShortcutView extends BaseView {

    @UiThread
    void updateList(@NotNull List<? extends BaseListItemBean> oldList,
                    @NotNull List<? extends BaseListItemBean> newList);

    @UiThread
    void showLoading();

    @UiThread
    void hideLoading();

    @UiThread
    void setSelectMode(boolean selectMode);

    @UiThread
    void showEmpty();
}
