/*
 * Resets the mind map style to a fixed default, or opens the ProActivity2 screen, depending on the
 * choice made in the upgrade tip dialog. Choosing the default writes the structure, structure
 * setting and color scheme into the shared ThemeSetting and stores it under a key. It then pushes
 * those values to the web view through bridge calls and saves the setting on the server. The
 * bridge calls and the server save run only when the host currently has a web view.
 */
package com.evtedor.app.editor.plugin.titlebar

import android.content.Intent
import android.text.TextUtils
import app.network.api.UserApi
import com.google.gson.JsonObject
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.editor.bean.ThemeSetting
import com.evtedor.setting.profile.ProActivity2
import app.dialog2.UpgradeTipDialog
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.schedulers.Schedulers
import app.editor.shortcut.NodeAttributeFactory

class MindStyleCallback(private val titleBar: EditorTitleBar, private val themeSetting: ThemeSetting) : UpgradeTipDialog.UpgradeTipListener {

    override fun onUpgrade() {
        val activity = titleBar.pluginHost.activityHost
        val intent = Intent(activity, ProActivity2::class.java)
        // The "from" extra tells ProActivity2 which entry point opened it.
        intent.putExtra("from", "mindmap_style_create")
        activity.startActivity(intent)
    }

    override fun onUseDefault() {
        themeSetting.structure = "tidyRight"
        themeSetting.structureSetting = "logic_1"
        themeSetting.colorScheme = "color_white_1"
        themeSetting.customStyle = ""
        // Stored before the web view check, so the default is kept locally even when no web view
        // exists.
        titleBar.keyValueStore.put("key_default_mind_style", themeSetting)
        val param = JsonObject()
        param.addProperty("struct", "tidyRight")
        // The structure setting goes through its own bridge call, separate from the struct value
        // sent in param.
        val setting = NodeAttributeFactory.create("structureSetting", "logic_1")

        titleBar.pluginHost.webView?.let {
            it.callBridge(param, "themeUpdateEmit")
            it.callBridge(setting, "setStructureSetting")
            if (!TextUtils.isEmpty(themeSetting.colorScheme)) {
                val colorParam = JsonObject()
                colorParam.addProperty("colorScheme", themeSetting.colorScheme)
                it.callBridge(colorParam, "setColorScheme")
            }
            val call = titleBar.pluginHost.getService(EnvironmentProvider::class.java)
                .createService(UserApi::class.java)
                .saveMindMapDefaultStyle(themeSetting)
            // The save runs on the io scheduler with empty consumers, so its result and any error
            // are dropped.
            call.subscribeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        }
    }
}
