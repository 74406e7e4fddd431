/*
 * Settings screen for choosing between the "tap" and "doubleTap" drill methods. When the view is
 * created, it works out the current method from the stored setting or the first-install flag and
 * shows the matching check icon. A click on either row stores the method, sends it to the web
 * client through the bridge service, and then updates the icons.
 */
package generalsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.evtedor.app.contract.webview.WebViewBridgeService
import com.evtedor.setting.R
import com.evtedor.app.util.appconfig.AppFirstInstallFlag
import app.locator.ServiceLocator
import mvp.MvpView
import mvp.Presenter

class DrillMethodFragment : BaseSettingFragment<MvpView, Presenter<MvpView>>(), View.OnClickListener {
    private var singleDrillView: View? = null
    private var doubleDrillView: View? = null
    private var singleSuccessIcon: View? = null
    private var doubleSuccessIcon: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_fragment_enter_topic_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are looked up through this.view, which at this point is the same root that was
        // passed in as view.
        singleDrillView = this.view?.findViewById(R.id.ll_drill_single)
        doubleDrillView = this.view?.findViewById(R.id.ll_drill_double)
        singleSuccessIcon = this.view?.findViewById(R.id.iv_drill_single_successful)
        doubleSuccessIcon = this.view?.findViewById(R.id.iv_drill_double_successful)
        var drillMethod = "tap"
        // The first-install flag is used only once: it is reset here and "tap" is written, so
        // later visits read the stored value.
        if (AppFirstInstallFlag.isHasAppFirstInstallFlag("is_new_user_for_zoom_in")) {
            AppFirstInstallFlag.resetAppFirstInstallFlag("is_new_user_for_zoom_in")
            settingStore.put("drillMethod", drillMethod)
        } else {
            // If nothing is stored, or the store returns null, the method stays "tap".
            drillMethod = settingStore.get("drillMethod", drillMethod) ?: drillMethod
        }
        applyDrillMethod(drillMethod)
        doubleDrillView?.setOnClickListener(this)
        singleDrillView?.setOnClickListener(this)
    }

    override fun createPresenter(): Presenter<MvpView>? {
        return null
    }

    override fun onClick(v: View) {
        // Clicks on any other id are ignored.
        when ( v.id) {
            R.id.ll_drill_single -> {
                saveDrillMethod("tap")
                applyDrillMethod("tap")
            }
            R.id.ll_drill_double -> {
                saveDrillMethod("doubleTap")
                applyDrillMethod("doubleTap")
            }
        }
    }

    /** ---------------------------- 以下为辅助方法 ---------------------------- */

    private fun saveDrillMethod(@WebViewBridgeService.Value.DRILL_METHOD drillMethod: String) {
        // The value is stored before the event is sent, so a listener that rereads the setting
        // sees the new method.
        settingStore.put("drillMethod", drillMethod)
        // 对客户端其它发送相关消息
        val webViewBridgeService = ServiceLocator.get(WebViewBridgeService::class.java)
        val jsonObject = JsonObject().apply {
            addProperty("method", drillMethod)
        }
        // The payload is a JSON object with a single "method" field, for example
        // {"method":"doubleTap"}, sent under the event name "change-drill-method".
        webViewBridgeService.sendEvent(jsonObject, "change-drill-method")
    }

    /**
     * Any value other than the two known ones leaves both icons as they are.
     */
    private fun applyDrillMethod(@WebViewBridgeService.Value.DRILL_METHOD drillMethod: String) {
        if (drillMethod == "tap") {
            singleSuccessIcon?.visibility = View.VISIBLE
            doubleSuccessIcon?.visibility = View.INVISIBLE
        } else if (drillMethod == "doubleTap") {
            singleSuccessIcon?.visibility = View.INVISIBLE
            doubleSuccessIcon?.visibility = View.VISIBLE
        }
    }
}
