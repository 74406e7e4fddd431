package com.evtedor.app.editor.plugin.toolbar.multiselect;

import mvp.BasePresenter;

/**
 * Presenter with no behaviour of its own for the multi-select toolbar.
 */
public class MultiSelectPresenter extends BasePresenter<Object> {
}
