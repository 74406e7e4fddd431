package com.evtedor.app.facade.empty;

/**
 * Screen state callbacks: empty, retry, error, no network and loading views.
 */
public interface EmptyView2 {

    void showEmptyView();
    void hideEmptyView();
    void showRetryView();
    void showError(Throwable throwable);
    void hideRetryView();
    void showNoNetwork();
    void hideNoNetwork();

    void hideLoading();
    void showLoading();

}
