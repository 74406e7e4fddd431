package com.evtedor.app.list.template.preview;

import io.reactivex.functions.Function;

/**
 * Maps a provided web view to a ready flag.
 */
public final class WebViewReadyFunction implements Function {
    /**
     * Stateless, so one shared instance is reused.
     */
    public static final WebViewReadyFunction INSTANCE;

    static {
        INSTANCE = new WebViewReadyFunction();
    }

    private WebViewReadyFunction() {
    }

    @Override
    public final Object apply(final Object o) {
        // Always true: reaching this point means the provider already supplied a web view.
        return true;
    }
}
