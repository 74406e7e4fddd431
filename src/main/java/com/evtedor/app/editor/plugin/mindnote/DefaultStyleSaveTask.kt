/*
 * Saves the editor's current mind map theme setting as the default style, and runs as a plain
 * function so it can be passed as a callback. It reads the setting from the dialog's view model
 * and stops at the dialog's VIP prompt when the setting holds a restricted style. Otherwise it
 * stores the setting locally, shows a confirmation and uploads it.
 */
package com.evtedor.app.editor.plugin.mindnote

import app.analytics2.TalkingDataTracker
import android.util.Log
import android.view.Gravity
import app.network.api.UserApi
import com.evtedor.app.util.LogUtil
import schedulers.AppSchedulers
import app.widgets.CommonAlertDialog

internal class DefaultStyleSaveTask(dialog: MindStyleDialog) : () -> Unit {

    private val dialog: MindStyleDialog = dialog

    override fun invoke() {
        // Without a current setting, nothing is tracked or saved.
        val currentSetting = dialog.editorViewModel.themeSetting?.value ?: return
        TalkingDataTracker.trackEvent("client_click_mindmap_style", "save")

        if (currentSetting.containVipStyle() && !dialog.isVipStyleAllowed()) {
            dialog.showVipDialog("mindmap_style_apply")
            return
        }
        dialog.settingStorage.putObject("key_default_mind_style", currentSetting)

        val alertBuilder = CommonAlertDialog.Builder(dialog.activity)
        alertBuilder.setMessage("已将当前结构、配色保存为默认样式，" +
            "\n新的思维导图将自动应用此样式。")
        alertBuilder.setRightText("我知道了")
        alertBuilder.setMessageGravity(Gravity.CENTER)
        alertBuilder.setCancelable(true)
        alertBuilder.create().show()

        // The upload runs after the local save and the confirmation, and its outcome is only
        // logged, so a failed request still leaves the local default in place.
        dialog.netService
            .create(UserApi::class.java)
            .saveMindMapDefaultStyle(currentSetting)
            .observeOn(AppSchedulers.mainThread())
            .subscribe({
                LogUtil.noErrorCode
                Log.e("setDefaultMindStyle", "success", null)
            },
                {
                    LogUtil.noErrorCode
                    Log.e("setDefaultMindStyle", "error", null)
                })
    }
}
