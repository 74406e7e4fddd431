// Stand-in for React Native (com.facebook.react.uimanager.ViewManager): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.uimanager;

import android.view.View;

/** Makes native views for JavaScript; the stand-in has none, packages return empty lists. */
public abstract class ViewManager<T extends View, C> {
    public abstract String getName();
}
