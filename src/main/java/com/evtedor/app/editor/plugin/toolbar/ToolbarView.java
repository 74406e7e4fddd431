/*
 * MVP view contract with one call that shows the ident guide.
 */
package com.evtedor.app.editor.plugin.toolbar;

import mvp.MvpView;

public interface ToolbarView extends MvpView {

    void showIdentGuide();
}
