/*
 * Maps message kinds onto three Toast styles. Warnings fall back to plain and errors to failure,
 * so five entry points produce three looks.
 */
package com.evtedor.app.widgets;

import android.content.Context;

/** Short messages through the app's {@link Toast}: plain, success and failure styles. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.showText(context, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        // Warnings use the plain style; this class has no separate warning look.
        Toast.showText(context, text);
    }

    public static void showSuccess(Context context, CharSequence text) {
        Toast.showSuccessText(context, text);
    }

    public static void showFailure(Context context, CharSequence text) {
        Toast.showFailureText(context, text);
    }

    public static void showError(Context context, CharSequence text) {
        // Errors share the failure style with showFailure.
        Toast.showFailureText(context, text);
    }
}
