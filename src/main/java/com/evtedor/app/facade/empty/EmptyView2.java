/*
 * Contract for a view that switches among empty, error, retry, content and loading states.
 */
package com.evtedor.app.facade.empty;

public interface EmptyView2 {

    void showEmptyView();
    void hideEmptyView();
    void showRetryView();
    void showError(Throwable throwable);
    void showContent();
    void showNoNetwork();
    void showNoContent();

    void hideLoading();
    void showLoading();

}
