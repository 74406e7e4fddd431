package com.evtedor.app.editor.plugin.bottombar

import com.evtedor.app.facade.mvp.MvpView

/**
 * 编辑工具栏
 */
interface IFixedBottombarView : MvpView {

}
