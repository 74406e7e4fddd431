/*
 * Cancellable shared by two callers. Each constructor fixes the type together with its matching
 * owner and argument pair, and cancel casts them back in the branch that the type selects, so
 * RxJava disposal undoes the registration each owner made.
 */
package webview.preload;

import io.reactivex.SingleEmitter;
import com.evtedor.common_app_lib.serviceimpl.template.TemplateServiceImpl;

import io.reactivex.functions.Cancellable;

public final class WebViewLoadCanceller implements Cancellable {
    // 0 为移除 WebView 监听，其余交给 TemplateServiceImpl
    public final int type;
    public final Object owner;
    public final Object argument;

    public WebViewLoadCanceller(TemplateServiceImpl owner, SingleEmitter argument) {
        this.type = 1;
        this.owner = owner;
        this.argument = argument;
    }

    public WebViewLoadCanceller(PreloadedWebViewProvider owner, PreloadedWebViewListener argument) {
        this.type = 0;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void cancel() {
        // A listener that is already off the queue is simply not found, so the list stays
        // unchanged.
        switch (this.type) {
            case 0:
                PreloadedWebViewProvider.removeLoadListener((PreloadedWebViewProvider) this.owner,
                        (PreloadedWebViewListener) this.argument);
                return;
            default:
                TemplateServiceImpl.removePendingCallback((TemplateServiceImpl) this.owner, (SingleEmitter) this.argument);
                return;
        }
    }
}
