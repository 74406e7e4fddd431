/*
 * Marker view contract for the multi-select toolbar; it adds nothing to MvpView.
 */
package com.evtedor.app.editor.plugin.toolbar.multiselect;

import com.evtedor.app.facade.mvp.MvpView;

public interface IMultiSelectView extends MvpView {
}
