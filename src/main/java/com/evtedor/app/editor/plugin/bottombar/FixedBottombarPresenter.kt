/*
 * Presenter for the bottom toolbar, typed to IFixedBottombarView, with no added behavior.
 */
package com.evtedor.app.editor.plugin.bottombar

import com.evtedor.app.facade.mvp.BaseMvpPresenter

class FixedBottombarPresenter : BaseMvpPresenter<IFixedBottombarView>() {
}
