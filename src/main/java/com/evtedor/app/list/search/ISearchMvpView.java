/*
 * Contract for a search list screen's view: it shows a loading state, reports an error message,
 * and replaces its items, optionally keeping the current selection.
 */
package com.evtedor.app.list.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.list.base.BaseListMvpView;

import java.util.List;

public interface ISearchMvpView extends BaseListMvpView {

    void onError(@NonNull String message);

    /**
     * A null list is allowed; keepSelectState decides whether existing selections survive the
     * refresh.
     */
    void refreshUi(@Nullable List<? extends BaseListItemBean> beans, boolean keepSelectState);

    void loading();

    Context getContext();
}
