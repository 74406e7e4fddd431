/*
 * Single Rx consumer whose constructor index picks the presenter handler for each emitted value.
 * Index 0 takes a web view, 1 a copy response, 2 a snapshot detail response, 3 a timer tick and 4
 * a timer error. Any other value takes a restore response; the presenter passes 5. The raw Object
 * is cast to the handler's type, so pairing an index with the wrong stream throws
 * ClassCastException.
 */
package com.evtedor.app.editor.ui.history;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.bean.HistoryVersionDetailResponse;

public final class HistoryResultConsumer implements io.reactivex.functions.Consumer {
    public final int index;
    public final HistoryPreviewPresenter presenter;

    public HistoryResultConsumer(final HistoryPreviewPresenter presenter, final int i) {
        this.index = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                HistoryPreviewPresenter.onWebViewAttached(this.presenter, (BaseWebView) obj);
                return;
            case 1:
                HistoryPreviewPresenter.onCopyResult(this.presenter, (ResponseBaseData) obj);
                return;
            case 2:
                HistoryPreviewPresenter.onVersionDetailResponse(this.presenter, (HistoryVersionDetailResponse) obj);
                return;
            case 3:
                HistoryPreviewPresenter.onLoadingFinished(this.presenter, (Long) obj);
                return;
            case 4:
                HistoryPreviewPresenter.onLoadingError(this.presenter, (Throwable) obj);
                return;
            default:
                HistoryPreviewPresenter.onRecoveryResult(this.presenter, (ResponseBaseData) obj);
                return;
        }
    }
}
