/*
 * View contract for the At panel: a loading state, an empty result, and lists of recent or
 * searched entries, each tagged with a keyword that may be null.
 */
package com.evtedor.app.editor.plugin.toolbar.panel;

import mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AtPanelView2 extends MvpView {

    void showLoading();

    void showEmptyResult();

    void showRecentResult(@Nullable String keyword, @NotNull List<AtSearchBean> searchList);

    void showSearchResult(@Nullable String keyword, @NotNull List<AtSearchBean> searchList);
}
