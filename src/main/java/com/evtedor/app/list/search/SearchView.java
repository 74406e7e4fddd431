package com.evtedor.app.list.search;

import android.content.Context;

import androidx.annotation.UiThread;

import com.evtedor.app.contract.list.bean.BaseListItemBean;

import java.util.List;

import list.presenter.BaseView;

/**
 * Contract a search screen implements to receive results, an error message or an empty state. The
 * three update methods are marked for the UI thread.
 */
public interface SearchView extends BaseView {

    @UiThread
    void updateData(List<? extends BaseListItemBean> data, boolean isSearchFolder);

    @UiThread
    void onError(String errMsg);

    @UiThread
    void onDataEmpty();

    Context getContext();
}
