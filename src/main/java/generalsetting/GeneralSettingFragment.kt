/*
 * Runs a settings screen that shows the signed-in account, app preferences and legal or help
 * entries, and acts as the view half of an AccountSettingPresenter pair. Views are bound in
 * onViewCreated and refreshed in onResume, and every tappable row funnels into onClick, which
 * opens dialogs or other screens or calls the presenter. The presenter answers through the
 * AccountSettingView callbacks, which hide spinners and loading dialogs, show toasts or repaint
 * rows. The shared account field is replaced in updateAccountInfo and read by most click branches.
 * The avatar path runs from a picker result through cropAvatar2 and UCrop back into
 * onActivityResult, and then to the presenter for upload.
 */
package generalsetting

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.reactnative.modules.wx.WeChatModule

import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnginneringModeService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.facade.common.NewIntentListener
import com.evtedor.app.util.NavigationUtils
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.FastClickChecker
import com.evtedor.app.util.ApkUtils
import com.evtedor.app.widgets.skin.CommonSwitchView
import com.evtedor.setting.R
import com.evtedor.setting.account.bindphone.BindPhoneActivity
import com.evtedor.setting.account.model.StudentCertificateConfigDesc
import com.evtedor.setting.account.model.StudentCertificateInfoResponse
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.lock.LockSettingActivity
import com.evtedor.setting.profile.DialogClickListener
import com.evtedor.setting.profile.ProActivity2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.yalantis.ucrop.UCrop

import account.setting.AccountSettingPresenter
import account.setting.AccountSettingView
import account.setting.StudentCertificateDialog
import app.analytics2.ChannelUtil
import com.evtedor.app.util.ClipboardUtil
import com.evtedor.setting.cloudconfig.CloudStorageConfigDesc
import androidx.core.content.ContextCompat
import dialog.BaseDialog
import com.evtedor.setting.util.AvatarUtil
import app.glide.CustomGlideUrl
import app.locator.ServiceLocator
import mvp.Presenter
import app.settings.AppPreferences
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import app.widgets.EnterNameDialog
import app.widgets.ListAlertDialog

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class GeneralSettingFragment : BaseSettingFragment<AccountSettingView, AccountSettingPresenter>(), AccountSettingView,
    View.OnClickListener, NewIntentListener {
    private var updateRedDot: ImageView? = null
    private var avatarLayout: LinearLayout? = null
    private var nicknameLayout: LinearLayout? = null
    private var avatarImage: ImageView? = null
    private var nicknameText: TextView? = null
    private var boundQqLayout: LinearLayout? = null
    private var qqBoundText: TextView? = null
    private var avatarProgressBar: ProgressBar? = null
    private var boundWechatLayout: LinearLayout? = null
    private var wechatBoundText: TextView? = null
    private var qqBoundIcon: ImageView? = null
    private var wechatBoundIcon: ImageView? = null
    private var studentRedDot: View? = null
    private var studentProgressBar: ProgressBar? = null
    private var studentStatusText: TextView? = null
    private var termsAgreementLayout: LinearLayout? = null
    private var termsPrivacyLayout: LinearLayout? = null
    private var checkVersionLayout: LinearLayout? = null
    private var versionText: TextView? = null
    private var phoneLayout: LinearLayout? = null
    private var beianText: TextView? = null
    private var uidLayout: LinearLayout? = null
    private var uidText: TextView? = null
    private var changePasswordLayout: LinearLayout? = null
    private var changeLoginPasswordText: TextView? = null
    private var changeDocPasswordLayout: LinearLayout? = null
    private var changeDocPasswordText: TextView? = null
    private var phoneText: TextView? = null
    private var logoutLayout: LinearLayout? = null
    private var lockLayout: LinearLayout? = null
    private var anonymousLayout: LinearLayout? = null
    private var loadingDialog: Dialog? = null
    /**
     * Prompt dialog shown when the student certificate is missing or failed; kept so it can be
     * dismissed before a new one is shown and in onDestroy.
     */
    private var studentCertificateDialog: CommonAlertDialog? = null
    /**
     * Local image file picked for the avatar; set before cropping and handed to
     * AvatarUtil.clearFile once the upload succeeds or fails.
     */
    private var avatarFile: File? = null
    private var appearanceLayout: View? = null
    private var enterTopicLayout: View? = null
    private var appearanceChoiceText: TextView? = null
    private var enterTopicChoiceText: TextView? = null
    private var deleteAccountLayout: LinearLayout? = null
    private var heatMapSwitch: CommonSwitchView? = null
    private var originPictureSwitch: CommonSwitchView? = null
    private var originPictureLayout: LinearLayout? = null
    private var vibrateSwitch: CommonSwitchView? = null
    private var studentLayout: LinearLayout? = null
    // 第三方平台认证(sdk,权限申请,权限管理)
    private var thirdPartySdkLayout: LinearLayout? = null
    private var requestPermissionsLayout: LinearLayout? = null
    private var managePermissionsLayout: LinearLayout? = null
    private var thirdPartyDivider: View? = null
    private var requestPermissionsDivider: View? = null
    // 个人信息收集清单
    private var personalInfoLayout: LinearLayout? = null
    private var changeDocPasswordDivider: View? = null
    /**
     * Details dialog for an existing student certificate; this dialog and studentCertificateDialog
     * are both dismissed first in showStudentCertificate, so only one is on screen at a time.
     */
    private var certificateDialog: StudentCertificateDialog? = null
    /**
     * Filled lazily by reflection on the first WeChat row tap; while it stays null, every sendReq
     * call is skipped by the safe call.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Set to true by a tap on an unbound WeChat row and to false by sendWechatAuthRequest;
     * onWechatAuthResult reads it to pick bindWeixinLogin (true) or bindWeixinRegister (false). No
     * other method resets it.
     */
    private var wechatBindPending: Boolean = false

    /**
     * Working copy of the account: starts as a default-constructed Account and is replaced whole
     * by updateAccountInfo, or patched field by field by the WeChat callbacks.
     */
    private var account = AccountService.Account()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.setting_fragment_general_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lockLayout = view.findViewById(R.id.ll_lock)
        updateRedDot = view.findViewById(R.id.iv_update_red_dot)
        avatarLayout = view.findViewById(R.id.ll_avatar)
        nicknameLayout = view.findViewById(R.id.ll_nickname)
        changePasswordLayout = view.findViewById(R.id.ll_change_login_password)
        changeDocPasswordLayout = view.findViewById(R.id.ll_change_document_password)
        logoutLayout = view.findViewById(R.id.ll_logout)
        avatarProgressBar = view.findViewById(R.id.pgb_update_avatar)
        avatarImage = view.findViewById(R.id.iv_avatar)
        nicknameText = view.findViewById(R.id.tv_nickname)
        termsAgreementLayout = view.findViewById(R.id.ll_terms_of_agreement)
        termsPrivacyLayout = view.findViewById(R.id.ll_terms_of_privacy)
        checkVersionLayout = view.findViewById(R.id.ll_check_version)
        versionText = view.findViewById(R.id.tv_version)
        beianText = view.findViewById(R.id.tv_beian)
        phoneLayout = view.findViewById(R.id.ll_phone)
        phoneText = view.findViewById(R.id.tv_phone)
        boundQqLayout = view.findViewById(R.id.ll_bound_qq)
        // Bound here but not referenced by any other line.
        val layout = view.findViewById<LinearLayout>(R.id.ll_third_party_account)
        thirdPartySdkLayout = view.findViewById(R.id.ll_third_party_sdk_list)
        requestPermissionsLayout = view.findViewById(R.id.ll_request_permissions_list)
        managePermissionsLayout = view.findViewById(R.id.ll_manage_permissions_list)
        thirdPartyDivider = view.findViewById(R.id.divider_third_party_sdk_list)
        requestPermissionsDivider = view.findViewById(R.id.divider_request_permissions_list)
        personalInfoLayout = view.findViewById(R.id.ll_personal_info_collect_list)
        changeDocPasswordDivider = view.findViewById(R.id.v_change_doc_password_divider)
        uidLayout = view.findViewById(R.id.ll_uid)
        uidText = view.findViewById(R.id.tv_uid)
        uidLayout?.setOnClickListener { onUidCopyClick(it) }
        // This check reads whatever account holds at this moment; on first creation that is still
        // the default Account, because showCurrentAccount is only called further down.
        if (TextUtils.isEmpty(account.qqId)) {
            boundQqLayout?.visibility = View.GONE
            changeDocPasswordDivider?.visibility = View.GONE
        }
        boundWechatLayout = view.findViewById(R.id.ll_bound_wechat)
        changeLoginPasswordText = view.findViewById(R.id.tv_change_login_password)
        changeDocPasswordText = view.findViewById(R.id.tv_change_doc_password)
        qqBoundIcon = view.findViewById(R.id.iv_qq_bound)
        wechatBoundIcon = view.findViewById(R.id.iv_wechat_bound)
        qqBoundText = view.findViewById(R.id.tv_qq_bound)
        wechatBoundText = view.findViewById(R.id.tv_wechat_bound)
        anonymousLayout = view.findViewById(R.id.ll_anonymous)
        studentLayout = view.findViewById(R.id.ll_student)
        studentRedDot = view.findViewById(R.id.iv_student_red_dot)
        studentProgressBar = view.findViewById(R.id.pgb_load_student_status)
        studentStatusText = view.findViewById(R.id.tv_student)
        appearanceLayout = view.findViewById(R.id.ll_app_appearance)
        enterTopicLayout = view.findViewById(R.id.ll_enter_topic)
        appearanceChoiceText = view.findViewById(R.id.tv_appearance_choice)
        enterTopicChoiceText = view.findViewById(R.id.tv_enter_topic_choice)
        heatMapSwitch = view.findViewById(R.id.sw_today_status)
        vibrateSwitch = view.findViewById(R.id.swVibrateSwitch)
        originPictureSwitch = view.findViewById(R.id.swOriginPictureSwitch)
        originPictureLayout = view.findViewById(R.id.llOriginPictureSwitch)
        deleteAccountLayout = view.findViewById(R.id.ll_delete_account)
        // Asks the presenter for the current account before the stored switch states are applied
        // and the listeners are attached.
        presenter?.showCurrentAccount()
        if (heatMapSwitch != null) {
            // The store default and the elvis fallback both make a missing or null value read as
            // on, so a fresh install shows the heat map switch checked.
            val isShowHeatMap = settingStore.get("setting_need_show_heat_map", true) ?: true
            heatMapSwitch?.isChecked = isShowHeatMap
        }
        if (vibrateSwitch != null) {
            val isShowVibrate = settingStore.get("setting_vibrate_switch", true) ?: true
            vibrateSwitch?.isChecked = isShowVibrate
        }
        // The original-picture switch mirrors the stored preference only for VIP accounts; a
        // non-VIP account always sees it off, whatever the store holds.
        if (account.isVip) {
            if (originPictureSwitch != null) {
                val isShowOriginPic = AppPreferences.getSettingStore().get("key_upload_original_image", true) ?: true
                originPictureSwitch?.isChecked = isShowOriginPic
            }
        } else {
            originPictureSwitch?.isChecked = false
        }
        val cloudConfigService = ServiceLocator.get(AppCloudConfigService::class.java)
        val cloudStorageConfig = cloudConfigService.getConfig(CloudStorageConfigDesc())
        // The whole original-picture row is shown or hidden by the cloud storage config's enabled
        // flag, independently of the VIP check above.
        originPictureLayout?.visibility = if (cloudStorageConfig.enabled) View.VISIBLE else View.GONE

        avatarLayout?.setOnClickListener(this)
        nicknameLayout?.setOnClickListener(this)
        changePasswordLayout?.setOnClickListener(this)
        changeDocPasswordLayout?.setOnClickListener(this)
        logoutLayout?.setOnClickListener(this)
        versionText?.setOnClickListener(this)
        checkVersionLayout?.setOnClickListener(this)
        termsAgreementLayout?.setOnClickListener(this)
        termsPrivacyLayout?.setOnClickListener(this)
        phoneLayout?.setOnClickListener(this)
        boundQqLayout?.setOnClickListener(this)
        boundWechatLayout?.setOnClickListener(this)
        thirdPartySdkLayout?.setOnClickListener(this)
        requestPermissionsLayout?.setOnClickListener(this)
        managePermissionsLayout?.setOnClickListener(this)
        studentLayout?.setOnClickListener(this)
        appearanceLayout?.setOnClickListener(this)
        enterTopicLayout?.setOnClickListener(this)
        heatMapSwitch?.setOnClickListener(this)
        vibrateSwitch?.setOnClickListener(this)
        originPictureSwitch?.setOnClickListener(this)
        anonymousLayout?.setOnClickListener(this)
        deleteAccountLayout?.setOnClickListener(this)
        beianText?.setOnClickListener(this)
        lockLayout?.setOnClickListener(this)
        personalInfoLayout?.setOnClickListener(this)
        // The version check passes false here; the check-version row passes true after
        // markVersionChecked.
        presenter?.checkNewVersion(false)
    }


    /**
     * Runs on every return to the screen, so account info, student status, appearance and topic
     * labels pick up changes made on screens opened from here.
     */
    override fun onResume() {
        super.onResume()
        presenter?.syncAccountInfo()
        val divider = view?.findViewById<View>(R.id.divider_student)
        val studentConfig = cloudConfigService?.getConfig(StudentCertificateConfigDesc())
        // A missing config and a config with student_certificate_enable false both hide the
        // student row and its divider.
        val showOrHideStudentSetting = studentConfig != null && studentConfig.student_certificate_enable
        if (showOrHideStudentSetting) {
            studentLayout?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
            // The red dot defaults to shown and stays until the student row is tapped, which
            // stores false under this key.
            val needShowRedDot = settingStore.get("setting_need_show_student_setting_red_dot", true)
            studentRedDot?.visibility = if (needShowRedDot == true) View.VISIBLE else View.GONE
            // The spinner stays visible until the presenter answers through showStudentStatusText
            // or hideStudentStatus.
            studentProgressBar?.visibility = View.VISIBLE
            presenter?.requestStudentCertificate(false)
        } else {
            studentLayout?.visibility = View.GONE
            divider?.visibility = View.GONE
        }
        // Follow-system overrides the skin name; otherwise only the dark and white skins map to a
        // label, and any other name keeps the previous text and logs a warning.
        if (skinService.isFollowSystem()) {
            appearanceChoiceText?.text = getString(R.string.MubuNative_Setting_FollowSystemSetting)
        } else {
            if (TextUtils.equals(skinService.getCurrentSkin(), "dark")) {
                appearanceChoiceText?.text = getString(R.string.MubuNative_Setting_DarkMode)
            } else if (TextUtils.equals(skinService.getCurrentSkin(), "white")) {
                appearanceChoiceText?.text = getString(R.string.MubuNative_Setting_LightMode)
            }
            else {
                Log.w("GeneralSettingFragment", "Appearance choice invalid")
            }
        }
        // A missing drillMethod reads as tap; values other than tap and doubleTap leave the label
        // unchanged.
        val topicSetting = settingStore.get<String>("drillMethod", "tap")
        if ("tap" == topicSetting) {
            enterTopicChoiceText?.text = getString(R.string.MubuNative_Editor_TapZoomIn)
        } else if ("doubleTap" == topicSetting){
            enterTopicChoiceText?.text = getString(R.string.MubuNative_Editor_DoubleTapZoomIn)
        } else {
            Log.w("GeneralSettingFragment", "topic choice invalid")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(
            "GeneralSettingFragment",
            "onActivityResult()... requestCode = " + requestCode + " resultCode = " + resultCode
        )
        // Results are handled only when OK and carrying data; an OK result with null data matches
        // none of the branches below and is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Takes the first entry of the PictureSelector result and crops its sandbox copy,
                // remembering that file in avatarFile so it can be deleted after the upload.
                257 -> {
                    val selectList = PictureSelector
                        .obtainSelectorList(data)
                    val media: LocalMedia = selectList[0]
                    cropAvatar2(Uri.fromFile(File(media.sandboxPath).also { avatarFile = it }))
                }
                // This branch crops the returned content URI directly and does not set avatarFile.
                256 -> if (data.data != null) {
                    cropAvatar2(data.data)
                }
                // The cropped image's URI goes straight to the presenter, and the result arrives
                // later in onAvatarUploaded or onAvatarUploadFailed.
                UCrop.REQUEST_CROP -> {
                    val resultUri = UCrop.getOutput(data)
                    presenter?.uploadAvatar2(resultUri)
                }
            }
        } else if (resultCode == 0) { // 取消选择图片
            showNoPictureSelected()
        } else if (resultCode == UCrop.RESULT_ERROR) {
            CustomToast.showFailed(context, getString(R.string.MubuNative_Common_NotSupportedImageFormat))
        }
    }

    override fun onClick(v: View) {
        // The version label is checked before the valid-click gate. It counts rapid repeated taps
        // through isMultiClick, and when that returns true it opens the debug info view. Every other
        // view goes through isThrottled, which drops taps that come too close together.
        if (v.id == R.id.tv_version) {
            if (FastClickChecker.isMultiClick()) {
                contractService.reportClickGeneralSetting("change_file_password")
                ServiceLocator.get(EnginneringModeService::class.java).showDebugInfoView()
            }
        } else if (FastClickChecker.isThrottled()) {
            when (v.id) {
                // Devices with the television feature, and one specific distribution channel, get
                // a dialog offering only the gallery. All others get gallery plus capture, each
                // item carrying its own SettingActionListener code.
                R.id.ll_avatar -> {
                    contractService.reportClickGeneralSetting("avatar")
                    if (DeviceUtils.hasTelevisionFeature(getContext()) || "maxhub" == ChannelUtil.getChannel(getContext())) {
                        val listDialog = ListAlertDialog.Builder(context)
                        listDialog.setTitle(getString(R.string.MubuNative_Setting_ModifyAvatar))
                        listDialog.addItem(ListAlertDialog.ListItem(
                            getString(R.string.MubuNative_Setting_SelectFromGallery),
                            SettingActionListener(this@GeneralSettingFragment, 3)))

                        listDialog.setCancelable(true)
                        listDialog.create().show()

                    } else {
                        val listDialog = ListAlertDialog.Builder(context)
                        listDialog.setTitle(getString(R.string.MubuNative_Setting_ModifyAvatar))
                        listDialog.addItem(ListAlertDialog.ListItem(
                            getString(R.string.MubuNative_Setting_SelectFromGallery),
                            SettingActionListener(this@GeneralSettingFragment, 4)))

                        if ("maxhub" != ChannelUtil.getChannel(getContext())) {
                            listDialog.addItem(ListAlertDialog.ListItem(
                                getString(R.string.MubuNative_Setting_Capture),
                                SettingActionListener(this@GeneralSettingFragment, 5)))
                        }
                        listDialog.setCancelable(true)
                        listDialog.create().show()
                    }
                }
                R.id.ll_nickname -> {
                    contractService.reportClickGeneralSetting("user_name")
                    // The field is prefilled with and hinted by the current name; the confirm
                    // action is a SettingActionListener, and onNicknameEntered below rejects empty
                    // input.
                    val editNameDialog = EnterNameDialog.Builder(context)
                    editNameDialog.setTitle(getString(R.string.MubuNative_Setting_ModifyNickName))
                    editNameDialog.setText(account.name)
                    editNameDialog.setHint(account.name)
                    editNameDialog.setCancelButton(getContext()?.getString(R.string.MubuNative_Setting_Cancel), null)
                    editNameDialog.setConfirmButton(getContext()?.getString(R.string.MubuNative_Setting_Confirm),
                        SettingActionListener(this@GeneralSettingFragment, 6))
                    editNameDialog.setGravity(Gravity.CENTER)
                    editNameDialog.setCanceledOnTouchOutside(false)
                    editNameDialog.create()
                }
                R.id.ll_phone -> {
                    contractService.reportClickGeneralSetting("cellphone_number")
                    startActivity(BindPhoneActivity.newIntent(requireContext()))
                }
                R.id.ll_change_login_password -> {
                    contractService.reportClickGeneralSetting("setting_login_password")
                    // Setting a login password needs a phone or an email on the account; with both
                    // empty only an informational tip appears and no screen opens.
                    if (TextUtils.isEmpty(account.phone) && TextUtils.isEmpty(account.email)) {
                        val yellowTipAlertDialog = CommonAlertDialog.Builder(context)
                        yellowTipAlertDialog.setTitle(getString(R.string.MubuNative_Setting_Tip))
                        yellowTipAlertDialog.setMessage(getString(R.string.MubuNative_Setting_UHavenBindPhoneCantSetPwdPleaseSetPhoneFirst))
                        yellowTipAlertDialog.setRightText(getString(R.string.MubuNative_Setting_Confirm))
                        yellowTipAlertDialog.create().show()
                    } else {
                        val loginPasswordIntent = Intent(context, ModifyPasswordActivity::class.java)
                        // The same activity serves both password rows; KEY_PAGE_TYPE is 1 here and
                        // 2 for the document password row.
                        loginPasswordIntent.putExtra("KEY_PAGE_TYPE", 1)
                        startActivity(loginPasswordIntent)
                    }
                }
                R.id.ll_change_document_password -> {
                    contractService.reportClickGeneralSetting("change_file_password")
                    val documentPasswordIntent = Intent(context, ModifyPasswordActivity::class.java)
                    documentPasswordIntent.putExtra("KEY_PAGE_TYPE", 2)
                    startActivity(documentPasswordIntent)
                }
                R.id.ll_logout -> {
                    contractService.reportClickGeneralSetting("logout")
                    val alertDialog = CommonAlertDialog.Builder(context)
                    alertDialog.setTitle(context?.getString(R.string.MubuNative_Setting_Logout))
                    alertDialog.setMessage(context?.getString(R.string.MubuNative_Setting_LogoutWarning))
                    alertDialog.setLeftText(context?.getString(R.string.MubuNative_Setting_Cancel))
                    alertDialog.setRightText(context?.getString(R.string.MubuNative_Setting_Confirm))
                    alertDialog.setRightListener(SettingActionListener(this@GeneralSettingFragment, 1))
                    alertDialog.create().show()
                }
                // Marks the version as checked before the explicit check, the only call that
                // passes true.
                R.id.ll_check_version -> {
                    presenter?.markVersionChecked()
                    presenter?.checkNewVersion(true)
                }
                R.id.ll_terms_of_agreement -> {
                    contractService.reportClickGeneralSetting("terms_of_service")
                    val h5PageJumpService = ServiceLocator.get(H5PageJumpService::class.java)
                    h5PageJumpService.openH5Page(12)
                }
                R.id.ll_terms_of_privacy -> {
                    contractService.reportClickGeneralSetting("terms_of_service")
                    val h5PageJumpService = ServiceLocator.get(H5PageJumpService::class.java)
                    h5PageJumpService.openH5Page(13)
                }
                R.id.ll_bound_qq -> {
                    contractService.reportClickGeneralSetting("qq_binding")
                    // The title reads unbind when a QQ id is present and bind otherwise; the
                    // dialog sets only a confirm label and no action listener.
                    val isOauthed = !TextUtils.isEmpty(account.qqId)
                    val alertDialog = CommonAlertDialog.Builder(context)
                    alertDialog.setTitle(getString(if (isOauthed) R.string.MubuNative_Setting_Unbind else R.string.MubuNative_Setting_BindThirdPartyAccount))
                    alertDialog.setMessage(getString(R.string.MubuNative_Setting_UCanLoginMubuSetting))
                    alertDialog.setRightText(getString(R.string.MubuNative_Common_Confirm))
                    alertDialog.create().show()
                }
                R.id.ll_bound_wechat -> {
                    // Reads a static field named api from WeChatModule (get(null) works only on a
                    // static field); any exception leaves wxApi null.
                    if (wxApi == null) {
                        try {
                            // 通过反射取得 WeChatModule 中的 api 实例
                            val apiField = WeChatModule::class.java.getDeclaredField("api")
                            apiField.isAccessible = true
                            wxApi = apiField.get(null) as IWXAPI?
                        } catch (e: Exception) {

                        }
                    }
                    // The bind callback is registered again on every tap and removed in onDetach.
                    WeChatModule.setBindCallback(SettingActionListener(this@GeneralSettingFragment, 0))
                    contractService.reportClickGeneralSetting("wechat_binding")
                    // With no WeChat id the tap starts authorization; req.state is the current
                    // Date's toString, and the pending flag makes the reply go to bindWeixinLogin.
                    if (TextUtils.isEmpty(account.wxId)) {
                        wechatBindPending = true
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = Date().toString()
                        wxApi?.sendReq(req)
                    } else {
                        // Unbinding is offered only when another login method remains. Example:
                        // wxId set but qqId, email, phone and appleId all empty gives false, and a
                        // dialog with no action listener appears instead.
                        val isWechatAvailable = !(account.qqId.isNullOrEmpty() && account.email.isNullOrEmpty()
                                && account.phone.isNullOrEmpty() && account.appleId.isNullOrEmpty())
                        if (isWechatAvailable) {
                            val builder = CommonAlertDialog.Builder(context)
                            builder.setTitle("注意")
                            builder.setMessage("解除微信绑定后，请使用其它绑定方式进行登录")
                            builder.setLeftText("取消")
                            builder.setMessageGravity(Gravity.CENTER)
                            builder.setRightText("确认解绑")
                            builder.setRightListener(SettingActionListener(this@GeneralSettingFragment, 2))
                            builder.create().show()
                        } else {
                            val builder = CommonAlertDialog.Builder(context)
                            builder.setTitle("注意")
                            builder.setMessage("当前账号仅有一种绑定方式，暂无法解绑")
                            builder.setMessageGravity(Gravity.CENTER)
                            builder.setRightText("取消解绑")
                            builder.create().show()
                        }
                    }
                }
                R.id.ll_anonymous -> {
                    contractService.reportClickGeneralSetting("logout")
                    // The !! calls need an attached activity and a layout that contains both
                    // btn_cancel and btn_confirm; a missing button throws.
                    val alertDialog = AlertDialog.Builder(activity!!, R.style.WidgetsDialogStyle)
                    alertDialog.setView(R.layout.setting_anonymous_dialog_layout)
                    val dialog = alertDialog.show()
                    val cancelButton = dialog.findViewById<View>(R.id.btn_cancel)
                    cancelButton!!.setOnClickListener(DialogClickListener(dialog))
                    val confirmButton = dialog.findViewById<View>(R.id.btn_confirm)
                    confirmButton!!.setOnClickListener { onLogoutDialogConfirm(dialog, it) }
                }
                R.id.ll_third_party_sdk_list -> {
                    contractService.reportClickGeneralSetting("third_party_list_of_sdk")
                    val h5PageJumpService = ServiceLocator.get(H5PageJumpService::class.java)
                    h5PageJumpService.setPageUrl("https://app.example/third-sdk")
                }
                R.id.ll_request_permissions_list -> {
                    contractService.reportClickGeneralSetting("apply_for_permission")
                    val h5PageJumpService = ServiceLocator.get(H5PageJumpService::class.java)
                    h5PageJumpService.setPageUrl("https://app.example/permission-apply-desc/")
                }
                R.id.ll_manage_permissions_list -> {
                    contractService.reportClickGeneralSetting("manage_for_permission")
                    val routeService = ServiceLocator.get(RouteService::class.java)
                    routeService.build("/setting/profilesetting/activity").withString("KEY_PROFILE_PAGE", "ManagePermissionPage").navigation()
                }
                R.id.ll_personal_info_collect_list -> {
                    val h5PageJumpService = ServiceLocator.get(H5PageJumpService::class.java)
                    h5PageJumpService.setPageUrl("https://app.example/user-info-collection")
                }
                // The first tap while the red dot shows clears it for good by storing false; every
                // tap then shows the spinner and requests the certificate with true.
                R.id.ll_student -> {
                    contractService.reportClickGeneralSetting("student_operation")
                    if (studentRedDot != null && studentRedDot?.visibility == View.VISIBLE) {
                        settingStore?.put("setting_need_show_student_setting_red_dot", false)
                        studentRedDot?.visibility = View.GONE
                    }
                    studentProgressBar?.visibility = View.VISIBLE
                    presenter?.requestStudentCertificate(true)
                }
                R.id.ll_app_appearance -> {
                    contractService.reportClickGeneralSetting("appearance_setting")
                    val routeService = ServiceLocator.get(RouteService::class.java)
                    routeService.build("/setting/profilesetting/activity").withString("KEY_PROFILE_PAGE", "appearanceSettingPage").navigation()
                }
                R.id.ll_enter_topic -> {
                    contractService.reportClickGeneralSetting("drilling")
                    val routeService = ServiceLocator.get(RouteService::class.java)
                    routeService.build("/setting/profilesetting/activity").withString("KEY_PROFILE_PAGE", "enterTopicPage").navigation()
                }
                R.id.ll_delete_account -> {
                    val h5PageJumpService = ServiceLocator.get(H5PageJumpService::class.java)
                    h5PageJumpService.setPageUrl("https://app.example/mobile/deactivate-account")
                }
                R.id.sw_today_status -> {
                    // Stores the switch's checked state as read at click time; the fallback
                    // applies only if the field were null.
                    val isShowHeatMap = heatMapSwitch?.isChecked ?: true
                    settingStore.put("setting_need_show_heat_map", isShowHeatMap)
                }
                R.id.swVibrateSwitch -> {
                    val isShowVibrate = vibrateSwitch?.isChecked ?: true
                    settingStore.put("setting_vibrate_switch", isShowVibrate)
                }
                R.id.swOriginPictureSwitch -> {
                    // Non-VIP taps force the switch back off and open ProActivity2 tagged with the
                    // origin_picture source. VIP taps save the choice locally and also send it
                    // through the presenter.
                    if (account.isVip) {
                        val isShowOriginPic = originPictureSwitch?.isChecked ?: false
                        AppPreferences.getSettingStore().put("key_upload_original_image", isShowOriginPic)
                        presenter?.uploadOriginalImageSetting(isShowOriginPic)
                    } else {
                        originPictureSwitch?.isChecked = false
                        activity?.apply {
                            val intent = Intent(this, ProActivity2::class.java)
                            intent.putExtra("from", "origin_picture")
                            startActivity(intent)
                        }
                    }
                }
                R.id.tv_beian -> {
                    // requireNotNull throws if the fragment has no context when the click arrives.
                    val beianContext = requireNotNull(getContext())
                    NavigationUtils.startWebBrowser(beianContext, "https://beian.miit.gov.cn/#/home")
                }
                R.id.ll_lock -> {
                    contractService.reportClickGeneralSetting("passcode")
                    val hostActivity = requireActivity()
                    val intent = Intent(hostActivity, LockSettingActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Prepares a crop of the given image into a fresh temp file and launches UCrop; the result
     * comes back through the REQUEST_CROP branch of onActivityResult.
     */
    private fun cropAvatar2(scaledUri: Uri?) {
        Log.i("GeneralSettingFragment", "cropAvatar()...")
        // The folder sits in the external cache and is named after the app; mkdir creates only
        // that last level.
        val dirFile = File(context?.externalCacheDir, ApkUtils.getAppName(context))
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        // The prefix is JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore; createTempFile
        // appends its own unique part and the .jpg suffix.
        val imageFileName = "JPEG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_"
        var image: File? = null
        try {
            image = File.createTempFile(imageFileName, ".jpg", dirFile)
        } catch (e: IOException) {
            Log.e("", "FileUtil", e)
        }
        // A null source URI or a temp file that could not be created ends the flow here with only
        // a log, so no crop screen opens and no crop result follows.
        if (scaledUri == null || image == null || !image.exists()) {
            Log.e("GeneralSettingFragment", "cropAvatar failed", null)
            return
        }
        val options = UCrop.Options()
        options.setStatusBarColor(resources.getColor(R.color.colorAccent))
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setActiveControlsWidgetColor(resources.getColor(R.color.space_kit_switch_color))
        // Quality 100 JPEG, with a square starting ratio and free-style cropping enabled;
        // withMaxResultSize caps the output at 200 by 200 pixels.
        options.setCompressionQuality(100)
        options.setFreeStyleCropEnabled(true)

        val uCrop = UCrop.of(scaledUri, Uri.fromFile(image))
            .withMaxResultSize(200, 200)
            .withAspectRatio(1f, 1f)
            .withOptions(options)
        uCrop.start(activity!!)
    }

    /**
     * Safe to call before showLoading has ever run; in that case there is no dialog to dismiss.
     */
    private fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (certificateDialog != null) {
            certificateDialog?.dismiss()
        }
        studentCertificateDialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent?) {
    }

    /**
     * The dialog is built once and reused; it is not cancelable, so it stays until a presenter
     * callback calls hideLoading.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = BaseDialog(context!!, R.style.WidgetsLoadingDialogStyle)
            loadingDialog!!.setContentView(R.layout.setting_loading_dialog)
            loadingDialog!!.setCancelable(false)
        }
        loadingDialog!!.show()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the bind callback registered by the WeChat row tap.
        WeChatModule.removeBindCallback()
    }

    //region ----------- AccountSettingView ----------------

    override fun setUpdateRedDotVisible(showRedDot: Boolean) {
        updateRedDot?.visibility = if (showRedDot) View.VISIBLE else View.GONE
    }

    override fun showSuccessToast() {
        // Shown for 3000, the same duration value passed to the other success toasts in this
        // class.
        CustomToast.showSuccess(context, getString(R.string.MubuNative_Setting_SuccessfullyChanged), 3000)
    }

    override fun showNoPictureSelected() {
        CustomToast.showPlain(context, getString(R.string.MubuNative_Setting_HasNotSelectPic))
    }

    override fun showAvatarProgress() {
        avatarProgressBar?.visibility = View.VISIBLE
    }

    override fun hideAvatarProgress() {
        avatarProgressBar?.visibility = View.GONE
    }

    override fun onLogoutSucceeded() {
        hideLoading()
    }

    override fun onLogoutFailed() {
        hideLoading()
        CustomToast.showFailed(context, getString(R.string.MubuNative_Setting_LogoutFailed))
    }

    /**
     * Hides the spinner and deletes the picked local file; after a crop-only pick avatarFile may
     * still hold an earlier file or be null.
     */
    override fun onAvatarUploaded() {
        CustomToast.showSuccess(context, getString(R.string.MubuNative_Setting_ModifyAvatarSuccessfully), 3000)
        avatarProgressBar?.visibility = View.GONE
        AvatarUtil.clearFile(avatarFile)
    }

    override fun onAvatarUploadFailed() {
        CustomToast.showFailed(context, getString(R.string.MubuNative_Setting_UploadFailed))
        AvatarUtil.clearFile(avatarFile)
    }

    override fun onAvatarPathSelected(avatarPath: String) {
        cropAvatar2(Uri.fromFile(File(avatarPath).also { avatarFile = it }))
    }

    /**
     * Copies only the WeChat id and name into the local account, clears the account held by
     * AccountService, then repaints the WeChat row as bound or unbound from wxId.
     */
    override fun onWechatBound(wechatAccount: AccountService.Account) {
        account.wxId = wechatAccount.wxId
        account.wxName = wechatAccount.wxName
        ServiceLocator.get(AccountService::class.java).clearAccount()
        wechatBoundText?.text = if (TextUtils.isEmpty(account.wxId)) getString(R.string.MubuNative_Common_Unbound) else account.wxName
        wechatBoundIcon?.setImageResource(if (TextUtils.isEmpty(account.wxId)) R.drawable.setting_ic_unbound else R.drawable.setting_ic_bound)
    }

    /**
     * With wxId blanked just above, both conditions below always choose the unbound text and icon.
     */
    override fun onWechatUnbound() {
        account.wxId = ""
        account.wxName = ""
        ServiceLocator.get(AccountService::class.java).clearAccount()
        wechatBoundText?.text = if (TextUtils.isEmpty(account.wxId)) getString(R.string.MubuNative_Common_Unbound) else account.wxName
        wechatBoundIcon?.setImageResource(if (TextUtils.isEmpty(account.wxId)) R.drawable.setting_ic_unbound else R.drawable.setting_ic_bound)
    }

    override fun showNoticeDialog(message: String?) {
        val builder = CommonAlertDialog.Builder(context)
        builder.setTitle("注意")
        builder.setMessage(message)
        builder.setRightText("确定")
        builder.setMessageGravity(Gravity.CENTER)
        builder.create().show()
    }

    /**
     * Dismisses both dialog kinds first. Uncertified or failed statuses get a prompt whose confirm
     * action is SettingActionListener code 7; any other status gets the details dialog.
     */
    override fun showStudentCertificate(studentCertificateInfoResponse: StudentCertificateInfoResponse) {
        if (certificateDialog != null) {
            certificateDialog?.dismiss()
        }
        studentCertificateDialog?.dismiss()
        if (studentCertificateInfoResponse.isUnCertification
                || studentCertificateInfoResponse.isCertificateFailed) {
            val builder = CommonAlertDialog.Builder(context)
            builder.setCancelable(true)
            builder.setMessage(getString(R.string.MubuNative_Setting_CertificationAlterContent))
            builder.setRightText(getString(R.string.MubuNative_Setting_CertificationGo))
            builder.setRightListener(SettingActionListener(this@GeneralSettingFragment, 7))
            studentCertificateDialog = builder.create()
            studentCertificateDialog?.show()
        } else {
            val builder = StudentCertificateDialog.Builder(context)
            builder.setTitle(getString(R.string.MubuNative_Setting_CertificationTitle))
            builder.setName(studentCertificateInfoResponse.nameEnc)
            builder.setEducation(studentCertificateInfoResponse.education)
            builder.setSchool(studentCertificateInfoResponse.school)
            builder.setStatus(studentCertificateInfoResponse.getStatusString(context))
            builder.setExpireDate(studentCertificateInfoResponse.studentExpiredTime)
            builder.setCancelable(true)
            // Only a certificated status uses the highlight color; pending or expired states use
            // the plain field color.
            if (studentCertificateInfoResponse.isCertificated) {
                builder.setStatusColor(ContextCompat.getColor(context!!, R.color.setting_student_certificate_info_highlight_color))
            } else {
                builder.setStatusColor(ContextCompat.getColor(context!!, R.color.setting_student_certificate_info_field_text_color))
            }
            // The contact link opens the feedback page through onFeedbackClick.
            builder.setContactClickListener { onFeedbackClick(it) }
            certificateDialog = builder.build()
            certificateDialog!!.show()
        }
    }

    /**
     * Ends the loading started in onResume or on a student row tap, swapping the spinner for the
     * status text.
     */
    override fun showStudentStatusText(text: String?) {
        studentProgressBar?.visibility = View.GONE
        studentStatusText?.visibility = View.VISIBLE
        studentStatusText?.text = text
    }

    override fun hideStudentStatus() {
        studentProgressBar?.visibility = View.GONE
        studentStatusText?.visibility = View.GONE
    }

    override fun onAnonymousFailed() {
        CustomToast.showFailed(context, getString(R.string.MubuNative_Setting_Goto_Anonymous_Failed))
        hideLoading()
    }

    /**
     * Hides loading, then opens the login route with init_status 1; NEW_TASK plus CLEAR_TASK
     * removes every activity in the current task, this screen included.
     */
    override fun onPasswordChangeRequired() {
        hideLoading()
        contractService.reportClickGeneralSetting("change_file_password")
        val postCard = ServiceLocator.get(RouteService::class.java).build("/login/activity")
        postCard.withInt("init_status", 1)
        postCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        postCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        postCard.navigation()
    }

    override fun createPresenter(): AccountSettingPresenter {
        // The presenter is built with the host activity, so this must run while the fragment is
        // attached.
        return AccountSettingPresenter(requireActivity())
    }

    /**
     * The version label is refreshed even when account is null, because that step runs before the
     * null check returns.
     */
    override fun updateAccountInfo(account: AccountService.Account?) {
        // update version
        val infoProvideService = ServiceLocator.get(InfoProvideService::class.java)
        val appName = getString(R.string.MubuNative_Common_Mubu)
        if (versionText != null) {
            // Formats app name and version name with a space between them, e.g. an app name A and
            // version 1.2.3 give "A 1.2.3".
            versionText?.text = String.format("%s %s", appName, infoProvideService.versionName)
        }
        if (account == null) {
            Log.i("GeneralSettingFragment", "updateUI()... account = null!")
            return
        }
        // Replaces the working copy that all click branches and the WeChat callbacks read.
        this.account = account
        uidText?.text = account.id.toString()
        // passSecure picks the modify label over the set label for the login password row.
        changeLoginPasswordText?.setText(if (account.passSecure) R.string.MubuNative_Setting_ModifyLoginPwd else R.string.MubuNative_Setting_SetLoginPwd)
        // update avatar
        val defaultImgId = R.drawable.setting_ic_default_avatar
        // An empty photo loads the default drawable; otherwise the photo URL loads through
        // CustomGlideUrl, with the default drawable as placeholder. Both need an attached context
        // and a bound avatarImage.
        if (TextUtils.isEmpty(account.photo)) {
            Glide.with(context!!).asBitmap().load(defaultImgId).into(avatarImage!!)
        } else {
            Glide.with(context!!).asBitmap().load(CustomGlideUrl(account.photo))
                .placeholder(defaultImgId).into(avatarImage!!)
        }
        nicknameText?.text = account.name
        phoneText?.text = if (TextUtils.isEmpty(account.phone)) getString(R.string.MubuNative_Common_Unbound) else account.phone
        // An empty encryptPassword means no document password yet, so the row offers to set one
        // instead of to modify it.
        changeDocPasswordText?.text = if (TextUtils.isEmpty(account.encryptPassword)) getString(R.string.MubuNative_Setting_SetDocPwd) else getString(R.string.MubuNative_Setting_ModifyDocPwd)
        qqBoundText?.text = if (TextUtils.isEmpty(account.qqId)) getString(R.string.MubuNative_Common_Unbound) else account.qqName
        wechatBoundText?.text = if (TextUtils.isEmpty(account.wxId)) getString(R.string.MubuNative_Common_Unbound) else account.wxName
        qqBoundIcon?.setImageResource(if (TextUtils.isEmpty(account.qqId)) R.drawable.setting_ic_unbound else R.drawable.setting_ic_bound)
        wechatBoundIcon?.setImageResource(if (TextUtils.isEmpty(account.wxId)) R.drawable.setting_ic_unbound else R.drawable.setting_ic_bound)
    }

    /**
     * Empty or null input only shows a toast; any other text goes to the presenter's rename
     * unchanged.
     */
    fun onNicknameEntered(nickname: String?) {
        if (TextUtils.isEmpty(nickname)) {
            CustomToast.showPlain(context, context?.getString(R.string.MubuNative_Setting_PleaseEnterNickname))
        } else {
            presenter?.renameUser(nickname)
        }
    }

    /**
     * Clears the pending flag before sending, so the reply to this request goes to
     * bindWeixinRegister in onWechatAuthResult.
     */
    fun sendWechatAuthRequest() {
        wechatBindPending = false
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = Date().toString()
        wxApi?.sendReq(req)
    }

    /**
     * The loading dialog stays up until onLogoutSucceeded or onLogoutFailed hides it.
     */
    fun onLogoutConfirm() {
        showLoading()
        presenter?.syncBeforeLogout()
    }

    /**
     * Shows loading before the unbind request; a success reaches onWechatUnbound.
     */
    fun onUnbindWechatDialogConfirm() {
        showLoading()
        presenter?.unbindWeixin()
    }

    /**
     * Does the same as onReloadAccount: both start photo selection through the presenter.
     */
    fun onRetryLoad() {
        presenter?.choosePhoto2()
    }

    fun onReloadAccount() {
        presenter?.choosePhoto2()
    }

    fun onTakePhoto() {
        presenter?.takePhoto2()
    }

    /**
     * Opens a page on the H5 service's host through a redirect path that passes the account token
     * as a query parameter and the feedback talk page as the next target.
     */
    fun onFeedbackClick(view: View) {
        ServiceLocator.get(H5PageJumpService::class.java).setPageUrl(
            "${ServiceLocator.get(H5PageJumpService::class.java).getHost()}/client_redirect/new?token=${account.token}&next=/feedback_talk")
    }

    /**
     * The auth code from WeChat goes to the login-bind call when a row tap started the request,
     * and to the register-bind call when sendWechatAuthRequest did.
     */
    fun onWechatAuthResult(resp: SendAuth.Resp) {
        Log.e("GeneralSettingFragment", "WeChatModule setBindCallback resp received", null)
        if (wechatBindPending) {
            presenter?.bindWeixinLogin(resp.code, account)
        } else {
            presenter?.bindWeixinRegister(resp.code, account)
        }
    }

    /**
     * Dismisses the anonymous-mode dialog before the loading dialog appears; onAnonymousFailed
     * hides loading on failure.
     */
    fun onLogoutDialogConfirm(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        showLoading()
        presenter?.syncBeforeAnonymous()
    }

    //endregion

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Copies the numeric account id as text and confirms with a success toast.
     */
    fun onUidCopyClick(view: View) {
        ClipboardUtil.copyString(getContext(), account.id.toString())
        CustomToast.showSuccess(getContext(), "应用ID已复制", 3000)
    }
}
