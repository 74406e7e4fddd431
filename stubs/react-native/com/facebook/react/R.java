// Stand-in for React Native (com.facebook.react.R): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react;

/** React Native's resource ids the app reads; each is the app's own id of the same name. */
public final class R {

    private R() {
    }

    public static final class id {
        public static final int view_tag_native_id = com.evtedor.app.R.id.view_tag_native_id;

        private id() {
        }
    }
}
