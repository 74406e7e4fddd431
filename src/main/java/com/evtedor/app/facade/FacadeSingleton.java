package com.evtedor.app.facade;

import io.sentry.r3_2;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class FacadeSingleton implements r3_2.b_2 {
    public static final FacadeSingleton INSTANCE = new FacadeSingleton();

    private FacadeSingleton() {
    }
}
