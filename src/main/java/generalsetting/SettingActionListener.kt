package generalsetting

import cn.reactnative.modules.wx.WeChatModule
import com.evtedor.app.contract.H5PageJumpService
import app.widgets.CommonAlertDialog
import app.widgets.EnterNameDialog
import app.widgets.ListAlertDialog
import app.locator.ServiceLocator

/**
 *  封装onconfirm之后的动作
 */
class SettingActionListener(val owner : GeneralSettingFragment, val kind : Int) : WeChatModule.b_2, CommonAlertDialog.ActionListener
    ,ListAlertDialog.ItemAction, EnterNameDialog.NameCallback {

    // kind selects the action: 1 confirms the password dialog, 2 starts WeChat authorization, and
    // any other value opens the school season page.
    override fun b() {
        when (kind){
            1-> owner.onPasswordDialogConfirm()
            2-> owner.sendWechatAuthRequest()
            else-> {
                // The target is built by appending a path to the service's current URL, so it
                // depends on whatever page is current at that moment.
                ServiceLocator.get(H5PageJumpService::class.java).setPageUrl(
                    ServiceLocator.get(H5PageJumpService::class.java).currentUrl + "/go/schoolSeasonActivities")
            }
        }
    }

    override fun onConfirm(nickname: String?) {
        owner.onNicknameEntered(nickname)
    }

}
