/*
 * Toolbar MVP view contract whose one callback asks to show the dent guide.
 */
package com.evtedor.app.editor.plugin.toolbar;

import com.evtedor.app.facade.mvp.MvpView;

public interface IToolbarView extends MvpView {

    void showDentGuide();
}
