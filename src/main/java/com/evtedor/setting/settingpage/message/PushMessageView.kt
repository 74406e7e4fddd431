/*
 * View contract the presenter uses to push three switch states or a no-permission state.
 */
package com.evtedor.setting.settingpage.message

import com.evtedor.app.facade.mvp.MvpView

interface PushMessageView: MvpView {

    fun updateSwitchStatus(docMessageSwitchOpened: Boolean, activeMessageSwitchOpened: Boolean, templateSwitchOpened:Boolean)

    fun showNoNotifyPermission()

}
