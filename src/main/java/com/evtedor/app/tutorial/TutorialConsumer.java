/*
 * Routes one RxJava consumer to three presenter callbacks, choosing the target by the code fixed
 * at construction: 0 passes on a ready web view, 1 a timer tick, and any other value an error.
 */
package com.evtedor.app.tutorial;

import com.evtedor.app.contract.webview.BaseWebView;
import io.reactivex.functions.Consumer;

public final  class TutorialConsumer implements Consumer<Object> {

    private final int callbackType;
    private final TutorialDocumentPresenter presenter;

    public TutorialConsumer(final TutorialDocumentPresenter presenter, int callbackType) {
        this.callbackType = callbackType;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object value) {
        // The code never changes after construction, so a given instance always casts its value to
        // the same type.
        switch (this.callbackType) {
            case 0:
                TutorialDocumentPresenter.onWebViewReady(this.presenter, (BaseWebView)value);
                break;
            case 1:
                TutorialDocumentPresenter.onDelayElapsed(this.presenter, (Long)value);
                break;
            // Codes other than 0 and 1 land here, so such an instance must only be given
            // Throwables.
            default:
                TutorialDocumentPresenter.onDelayError(this.presenter, (Throwable)value);
        }

    }
}
