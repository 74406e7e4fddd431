/*
 * Sentry before-send callback held as one shared instance; it returns each event unchanged, so
 * nothing is filtered or altered.
 */
package com.evtedor.app.facade;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;

/**
 * Sentry 发送前的回调：事件原样发送
 */
public final class FacadeSingleton implements SentryOptions.BeforeSendCallback {
    public static final FacadeSingleton INSTANCE = new FacadeSingleton();

    private FacadeSingleton() {
    }

    @Override
    public SentryEvent execute(SentryEvent event, Hint hint) {
        return event;
    }
}
