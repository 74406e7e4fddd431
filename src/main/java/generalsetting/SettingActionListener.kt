/*
 * Bundles four callback interfaces into one object and forwards each callback to the owning
 * GeneralSettingFragment. Only onClick2 depends on kind. The WeChat auth response and the entered
 * nickname are always forwarded, whatever kind is.
 */
package generalsetting

import cn.reactnative.modules.wx.WeChatModule
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.evtedor.app.contract.H5PageJumpService
import app.widgets.CommonAlertDialog
import app.widgets.EnterNameDialog
import app.widgets.ListAlertDialog
import app.locator.ServiceLocator

/**
 *  封装onconfirm之后的动作
 */
class SettingActionListener(@JvmField val owner : GeneralSettingFragment, @JvmField val kind : Int) : WeChatModule.BindCallback, CommonAlertDialog.ActionListener
    ,ListAlertDialog.ItemAction, EnterNameDialog.NameCallback {

    // kind selects the action: 1 confirms the logout dialog, 2 starts WeChat authorization, and
    // any other value opens the school season page.
    override fun onClick2() {
        when (kind){
            1-> owner.onLogoutConfirm()
            2-> owner.sendWechatAuthRequest()
            else-> {
                // The target is built by appending "/go/schoolSeasonActivities" to the service's
                // current URL.
                ServiceLocator.get(H5PageJumpService::class.java).setPageUrl(
                    ServiceLocator.get(H5PageJumpService::class.java).currentUrl + "/go/schoolSeasonActivities")
            }
        }
    }

    override fun onAuthResp(resp: SendAuth.Resp) {
        owner.onWechatAuthResult(resp)
    }

    // A null nickname is passed on unchanged.
    override fun onConfirm(nickname: String?) {
        owner.onNicknameEntered(nickname)
    }

}
