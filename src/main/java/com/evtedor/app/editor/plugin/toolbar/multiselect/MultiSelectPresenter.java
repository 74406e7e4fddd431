/*
 * Presenter for the multi-select view that adds nothing to the base MVP presenter.
 */
package com.evtedor.app.editor.plugin.toolbar.multiselect;

import com.evtedor.app.facade.mvp.BaseMvpPresenter;

public class MultiSelectPresenter extends BaseMvpPresenter<IMultiSelectView> {
}
