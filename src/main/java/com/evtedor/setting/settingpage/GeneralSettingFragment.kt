/*
 * Hosts the general settings screen. It shows the account's avatar, nickname, phone, password
 * state, bound third-party accounts and app version. Taps are routed to dialogs, other screens and
 * web pages, and results come back from AccountSettingPresenter through the IAccountSettingView
 * callbacks. onViewCreated binds views and wires clicks, and onResume refreshes user data and the
 * student, appearance and topic rows. The avatar flow runs from the edit dialog through the picker
 * or camera, then onActivityResult or onCaptureImage, then cropAvatar and UCrop, and ends in
 * uploadAvatar and the upload callbacks. The last account from updateUI (mAccount), the picked
 * file (mSourceFile) and the logout loading dialog are shared between these steps.
 */
package com.evtedor.setting.settingpage

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnginneringModeService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.permission.PermissionCheckService
import com.evtedor.app.facade.common.ActivityEventListener
import com.evtedor.app.util.FastClickChecker
import app.analytics2.ChannelUtil
import com.evtedor.app.util.FileUtil
import com.evtedor.app.util.Log
import com.evtedor.app.util.NavigationUtils
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.glide.CommonGlideUrl
import com.evtedor.app.widgets.CommonAlertDialog
import com.evtedor.app.widgets.CommonAlertListDialog
import com.evtedor.app.widgets.EnterNameDialog
import com.evtedor.app.widgets.Toast
import com.evtedor.app.widgets.skin.CommonSwitchView
import com.evtedor.setting.R
import com.evtedor.setting.account.bindphone.BindPhoneActivity
import com.evtedor.setting.account.center.AccountSettingPresenter
import com.evtedor.setting.account.center.IAccountSettingView
import com.evtedor.setting.account.center.StudentCertificateInfoDialog
import com.evtedor.setting.account.model.StudentCertificateConfigDesc
import com.evtedor.setting.account.model.StudentCertificateInfoResponse
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.util.AvatarUtil
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.HashMap

/**
 * Acts as both the view the presenter reports to and the single click listener for every row, so
 * each UI event and each presenter result ends in a method of this class.
 */
class GeneralSettingFragment : AbsBaseSettingFragment<IAccountSettingView, AccountSettingPresenter>(), IAccountSettingView, View.OnClickListener,
    ActivityEventListener {

    companion object {
        /**
         * Log tag used by every Log call in this class.
         */
        private const val TAG = "GeneralSettingFragment"
    }

    private var mLlLogout: LinearLayout? = null
    /**
     * Created on the first logout or anonymous switch and reused afterwards; the logout callbacks
     * dismiss it.
     */
    private var mLoadingDialog: Dialog? = null
    private var mLlNickname: LinearLayout? = null
    private var mLlPhone: LinearLayout? = null
    /**
     * Temporary image file from the picker or camera, kept so the upload success or failure
     * callback can delete it through AvatarUtil.clearFile.
     */
    private var mSourceFile: File? = null
    private var mTvChangeLoginPassword: TextView? = null
    private var mTvChangeDocPassword: TextView? = null
    private var mLlStudent: LinearLayout? = null
    private var mLlAnonymous: LinearLayout? = null
    private var mLlDeleteAccount: LinearLayout? = null
    /**
     * Red dot on the student row; its visibility is restored from a persisted flag in
     * setStudentView and cleared permanently on the first tap.
     */
    private var mIvStudentRedDot: View? = null
    private var mPgbLoadStudentStatus: ProgressBar? = null
    /**
     * The two student dialogs are kept as fields so dismissDialog can close whichever is open
     * before a new one is shown or when the fragment is destroyed.
     */
    private var mStudentCertificateInfoDialog: StudentCertificateInfoDialog? = null
    private var mStudentUnCertificateDialog: CommonAlertDialog? = null
    private var mTvStudent: TextView? = null
    private var mVChangeDocPasswordDivider: View? = null
    private var mAppearanceSetting: View? = null
    private var mAppearanceChoice: TextView? = null
    private var mEnterDocTopicSetting: View? = null
    private var mEnterTopicChoice: TextView? = null
    /**
     * Mirrors the boolean stored under "setting_need_show_heat_map"; initView reads it and the
     * click handler writes it back.
     */
    private var mSwTodayStatus: CommonSwitchView? = null

    private var mTvBeian: TextView? = null

    private var mLlAvatar: LinearLayout? = null
    private var mLlChangeLoginPassword: LinearLayout? = null
    private var mLlChangeDocPassword: LinearLayout? = null
    private var mPgbUpdateAvatar: ProgressBar? = null
    private var mIvAvatar: ImageView? = null
    private var mTvNickname: TextView? = null
    private var mLlTermsOfAgreement: LinearLayout? = null
    private var mLlTermsOfPrivacy: LinearLayout? = null
    private var mLlCheckVersion: LinearLayout? = null
    private var mTvVersion: TextView? = null
    private var mTvPhone: TextView? = null
    private var mLlThirdPartyAccount: LinearLayout? = null
    private var mLlBoundQq: LinearLayout? = null
    private var mLlBoundWeChat: LinearLayout? = null
    private var mIvQqBound: ImageView? = null
    private var mIvWeChatBound: ImageView? = null
    private var mTvQqBound: TextView? = null
    private var mTvWeChatBound: TextView? = null
    private var mLlThirdPartySdkList: LinearLayout? = null
    private var mLlRequestPermissionsList: LinearLayout? = null
    private var mLlManagePermissionsList: LinearLayout? = null
    private var mDividerThirdPartySdkList: View? = null
    private var mDividerRequestPermissionsList: View? = null
    /**
     * Starts as an empty Account and is replaced in updateUI; click handlers read it to decide
     * which dialog or label applies, so they see empty fields until the first update arrives.
     */
    private var mAccount = AccountService.Account()

    /**
     * Builds the presenter with the hosting activity.
     */
    override fun createPresenter(): AccountSettingPresenter {
        return AccountSettingPresenter(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.setting_fragment_general_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initListener, because listeners are attached to the fields it
        // fills; in the other order every ?. call would find null and no row would respond.
        initView()
        initListener()
    }

    private fun initView() {
        // Each lookup goes through the nullable root view, so a missing id leaves its field null
        // and later ?. calls on it simply do nothing.
        mLlAvatar = view?.findViewById(R.id.ll_avatar)

        mLlNickname = view?.findViewById(R.id.ll_nickname)
        mLlChangeLoginPassword = view?.findViewById(R.id.ll_change_login_password)
        mLlChangeDocPassword = view?.findViewById(R.id.ll_change_document_password)
        mLlLogout = view?.findViewById(R.id.ll_logout)
        mPgbUpdateAvatar = view?.findViewById(R.id.pgb_update_avatar)
        mIvAvatar = view?.findViewById(R.id.iv_avatar)
        mTvNickname = view?.findViewById(R.id.tv_nickname)
        mLlTermsOfAgreement = view?.findViewById(R.id.ll_terms_of_agreement)
        mLlTermsOfPrivacy = view?.findViewById(R.id.ll_terms_of_privacy)
        mLlCheckVersion = view?.findViewById(R.id.ll_check_version)
        mTvVersion = view?.findViewById(R.id.tv_version)
        mTvBeian = view?.findViewById(R.id.tv_beian)

        mLlPhone = view?.findViewById(R.id.ll_phone)
        mTvPhone = view?.findViewById(R.id.tv_phone)

        mLlThirdPartyAccount = view?.findViewById(R.id.ll_third_party_account)
        mLlBoundQq = view?.findViewById(R.id.ll_bound_qq)
        mLlBoundWeChat = view?.findViewById(R.id.ll_bound_wechat)
        mTvChangeLoginPassword = view?.findViewById(R.id.tv_change_login_password)
        mTvChangeDocPassword = view?.findViewById(R.id.tv_change_doc_password)
        mVChangeDocPasswordDivider = view?.findViewById(R.id.v_change_doc_password_divider)
        mIvQqBound = view?.findViewById(R.id.iv_qq_bound)
        mIvWeChatBound = view?.findViewById(R.id.iv_wechat_bound)
        mTvQqBound = view?.findViewById(R.id.tv_qq_bound)
        mTvWeChatBound = view?.findViewById(R.id.tv_wechat_bound)

        mLlThirdPartySdkList = view?.findViewById(R.id.ll_third_party_sdk_list)
        mLlRequestPermissionsList = view?.findViewById(R.id.ll_request_permissions_list)
        mLlManagePermissionsList = view?.findViewById(R.id.ll_manage_permissions_list)
        mDividerThirdPartySdkList = view?.findViewById(R.id.divider_third_party_sdk_list)
        mDividerRequestPermissionsList = view?.findViewById(R.id.divider_request_permissions_list)
        mLlAnonymous = view?.findViewById(R.id.ll_anonymous)
        mLlStudent = view?.findViewById(R.id.ll_student)
        mIvStudentRedDot = view?.findViewById(R.id.iv_student_red_dot)
        mPgbLoadStudentStatus = view?.findViewById(R.id.pgb_load_student_status)
        mTvStudent = view?.findViewById(R.id.tv_student)
        mAppearanceSetting = view?.findViewById(R.id.ll_app_appearance)
        mEnterDocTopicSetting = view?.findViewById(R.id.ll_enter_topic)
        mAppearanceChoice = view?.findViewById(R.id.tv_appearance_choice)
        mEnterTopicChoice = view?.findViewById(R.id.tv_enter_topic_choice)
        mSwTodayStatus = view?.findViewById(R.id.sw_today_status)
        mLlDeleteAccount = view?.findViewById(R.id.ll_delete_account)

        // Asks the presenter for the stored user data; the answer arrives through updateUI.
        presenter?.getUserDataToUpdateUI()
        // Both the stored default and the elvis fallback are true, so the switch is on unless
        // false was explicitly saved.
        mSwTodayStatus?.isChecked = mAppSettingsManager.get("setting_need_show_heat_map", true) ?: true
    }

    /**
     * Runs on every onResume. The cloud config decides whether the student row and its divider
     * appear at all. When they are enabled, the red dot follows a persisted flag that defaults to
     * true, the spinner is shown, and a status load starts. That load is later ended by
     * showStudentCertificateResult or loadStudentCertificateResultFailed, both of which hide the
     * spinner.
     */
    private fun setStudentView() {
        val spacerView = view?.findViewById<View>(R.id.divider_student)
        val enable = mAppCloudConfigService?.getConfigValue(StudentCertificateConfigDesc())!!.student_certificate_enable
        if (enable) {
            mLlStudent?.visibility = View.VISIBLE
            spacerView?.visibility = View.VISIBLE
            val red = mAppSettingsManager.get("setting_need_show_student_setting_red_dot", true)
            mIvStudentRedDot?.visibility = if (red ?: false) View.VISIBLE else View.GONE
            mPgbLoadStudentStatus?.visibility = View.VISIBLE
            // Uses false here, while the row tap passes true, so the presenter can handle the two
            // requests differently.
            presenter?.getStudentCertificateInfo(false)
        } else {
            mLlStudent?.visibility = View.GONE
            spacerView?.visibility = View.GONE
        }
    }

    /**
     * Every row shares this fragment as its listener, so a view only reacts if its id also has a
     * branch in onClick.
     */
    private fun initListener() {
        mLlAvatar?.setOnClickListener(this)
        mLlNickname?.setOnClickListener(this)
        mLlChangeLoginPassword?.setOnClickListener(this)
        mLlChangeDocPassword?.setOnClickListener(this)
        mLlLogout?.setOnClickListener(this)
        mTvVersion?.setOnClickListener(this)
        mLlCheckVersion?.setOnClickListener(this)
        mLlTermsOfAgreement?.setOnClickListener(this)
        mLlTermsOfPrivacy?.setOnClickListener(this)
        mLlPhone?.setOnClickListener(this)
        mLlBoundQq?.setOnClickListener(this)
        mLlBoundWeChat?.setOnClickListener(this)
        mLlThirdPartySdkList?.setOnClickListener(this)
        mLlRequestPermissionsList?.setOnClickListener(this)
        mLlManagePermissionsList?.setOnClickListener(this)
        mLlStudent?.setOnClickListener(this)
        mAppearanceSetting?.setOnClickListener(this)
        mEnterDocTopicSetting?.setOnClickListener(this)
        mSwTodayStatus?.setOnClickListener(this)
        mLlAnonymous?.setOnClickListener(this)
        mLlDeleteAccount?.setOnClickListener(this)
        mTvBeian?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // repeated taps on the version text open the debug info view
        if (v.id == R.id.tv_version) {
            // The version text is checked before the shared click throttle. Otherwise isThrottled
            // would swallow the rapid taps that isMultiClick needs to count.
            if (FastClickChecker.isMultiClick()) {
                // Only reached when the multi-click counter reports enough rapid taps; a single
                // tap on the version text does nothing.
                jumpToDebugActivity()
            }
            return
        }
        // Each other click proceeds only when isThrottled returns true, which filters out taps
        // that come too quickly after the previous one.
        if (!FastClickChecker.isThrottled()) {
            return
        }
        when (v.id) {
            R.id.ll_avatar -> showEditAvatarDialog()
            R.id.ll_nickname -> showRenameDialog()
            R.id.ll_phone -> jumpToBindPhoneActivity()
            R.id.ll_change_login_password -> jumpToModifyPasswordActivity()
            R.id.ll_change_document_password -> jumpToModifyDocPwdActivity()
            R.id.ll_logout -> showLogoutDialog()
            R.id.ll_check_version -> {
                // Both checks go through the presenter in this order; any result is shown by the
                // presenter or other views, not by this fragment.
                presenter?.checkPromotion()
                presenter?.checkAppUpdate()
            }
            R.id.ll_terms_of_agreement -> openAgreementPage()
            R.id.ll_terms_of_privacy -> openPrivacyPage()
            R.id.ll_bound_qq -> run {
                mSettingAnalysis.reportClickGeneralSetting("qq_binding")
                // The id being non-empty picks the unbind title instead of the bind title. Either
                // way only an informational dialog is shown and nothing is bound or unbound here.
                showThirdPartyBoundDialog(!TextUtils.isEmpty(mAccount.qqId))
            }
            R.id.ll_bound_wechat -> run {
                mSettingAnalysis.reportClickGeneralSetting("wechat_binding")
                showThirdPartyBoundDialog(!TextUtils.isEmpty(mAccount.wxId))
            }
            R.id.ll_third_party_sdk_list -> openThirdPartySDKListPage()
            R.id.ll_request_permissions_list -> openRequestPermissionsListPage()
            R.id.ll_manage_permissions_list -> openManagePermissionsListPage()
            R.id.ll_anonymous -> showSwitchAnonymousDialog()
            R.id.ll_student -> run {
                mSettingAnalysis.reportClickGeneralSetting("student_operation")
                // The red dot is cleared once and the false value is persisted, so setStudentView
                // keeps it hidden on later resumes.
                if (mIvStudentRedDot?.visibility == View.VISIBLE) {
                    mAppSettingsManager?.put("setting_need_show_student_setting_red_dot", false)
                    mIvStudentRedDot?.visibility = View.GONE
                }
                // The spinner stays visible until the presenter answers through one of the student
                // callbacks.
                mPgbLoadStudentStatus?.visibility = View.VISIBLE
                presenter?.getStudentCertificateInfo(true)
            }
            R.id.ll_app_appearance -> openAppAppearanceSetting()
            R.id.ll_enter_topic -> openDocEnterTopicSetting()
            R.id.ll_delete_account -> {
                // Opens the account deletion page through the H5 page service.
                getService(H5PageJumpService::class.java).jumpH5Page("https://app.example/mobile/deactivate-account")
            }
            R.id.sw_today_status -> {
                // Reads the switch state at click time, falling back to true if the view is
                // missing, and stores it under the same key initView reads.
                val checked = mSwTodayStatus?.isChecked ?: true
                mAppSettingsManager.put("setting_need_show_heat_map", checked)
            }
            R.id.tv_beian -> {
                // Opens the page in an external browser; context!! throws if the fragment is not
                // attached.
                NavigationUtils.startWebBrowser(context!!, "https://beian.miit.gov.cn/#/home")
            }
        }
    }

    private fun openDocEnterTopicSetting() {
        mSettingAnalysis.reportClickGeneralSetting("drilling")
        // All profile sub-pages share one routed activity, and the KEY_PROFILE_PAGE extra selects
        // which page it shows.
        getService(RouteService::class.java).build("/setting/profilesetting/activity")
            .withString("KEY_PROFILE_PAGE", "enterTopicPage")
            .navigation()
    }

    private fun openAppAppearanceSetting() {
        mSettingAnalysis.reportClickGeneralSetting("appearance_setting")
        // Same routed activity as the topic setting, selected with the appearance page key;
        // onResume's updateAppearanceChoice shows any change on return.
        getService(RouteService::class.java).build("/setting/profilesetting/activity")
            .withString("KEY_PROFILE_PAGE", "appearanceSettingPage")
            .navigation()
    }

    private fun openPushMessageSettingPage() {
        mSettingAnalysis.reportClickProfile("notification_setting")
        // Routes to the same profile activity with the push message page key.
        getService(RouteService::class.java).build("/setting/profilesetting/activity")
            .withString("KEY_PROFILE_PAGE", "pushMessageSettingPage")
            .navigation()
    }

    /**
     * Sets the version label before the null check, so it is filled even without an account; a
     * null account leaves every other row as it was.
     */
    override fun updateUI(account: AccountService.Account?) {
        val infoProvideService = getService(InfoProvideService::class.java)
        val mubuText = resources.getString(R.string.MubuNative_Common_Mubu)
        mTvVersion?.text = String.format("%s %s", mubuText, infoProvideService.versionName)
        if (account == null) {
            Log.i(TAG, "updateUI()... account = null!")
            return
        }
        mAccount = account
        // passSecure true shows the "modify" wording, otherwise the "set" wording.
        mTvChangeLoginPassword?.setText(if (mAccount.passSecure) R.string.MubuNative_Setting_ModifyLoginPwd else R.string.MubuNative_Setting_SetLoginPwd)
        val defaultAvatar = R.drawable.setting_ic_default_avatar
        // An empty photo loads the default drawable directly. Otherwise the remote photo loads
        // with the same drawable as placeholder, so the avatar is never blank while loading.
        if (TextUtils.isEmpty(mAccount.photo)) {
            Glide.with(context!!).asBitmap().load(defaultAvatar).into(mIvAvatar!!)
        } else {
            Glide.with(context!!)
                .asBitmap()
                .load(CommonGlideUrl(mAccount.photo))
                .placeholder(defaultAvatar)
                .into(mIvAvatar!!)
        }
        mTvNickname?.text = mAccount.name
        // Empty values fall back to the "unbound" string; for example, an empty phone shows
        // unbound text instead of a blank.
        mTvPhone?.text = if (TextUtils.isEmpty(mAccount.phone)) getString(R.string.MubuNative_Common_Unbound) else mAccount.phone
        mTvChangeDocPassword?.text = if (TextUtils.isEmpty(mAccount.encryptPassword)) getString(R.string.MubuNative_Setting_SetDocPwd) else getString(R.string.MubuNative_Setting_ModifyDocPwd)
        // The id decides the state while the name is what gets displayed. For example, qqId "123"
        // with qqName "Tom" shows "Tom" and the bound icon, and an empty qqId shows unbound text
        // and the unbound icon.
        mTvQqBound?.text = if (TextUtils.isEmpty(mAccount.qqId)) getString(R.string.MubuNative_Common_Unbound) else mAccount.qqName
        mTvWeChatBound?.text = if (TextUtils.isEmpty(mAccount.wxId)) getString(R.string.MubuNative_Common_Unbound) else mAccount.wxName
        mIvQqBound?.setImageResource(if (TextUtils.isEmpty(mAccount.qqId)) R.drawable.setting_ic_unbound else R.drawable.setting_ic_bound)
        mIvWeChatBound?.setImageResource(if (TextUtils.isEmpty(mAccount.wxId)) R.drawable.setting_ic_unbound else R.drawable.setting_ic_bound)
    }

    private fun showEditAvatarDialog() {
        mSettingAnalysis.reportClickProfile("avatar")
        // TV devices and the maxhub channel only offer picking from the gallery
        var dialogBuilder: CommonAlertListDialog.Builder = if (DeviceUtils.hasTelevisionFeature(context)
            || "maxhub" == ChannelUtil.getChannel(context)
        ) {
            CommonAlertListDialog.Builder(context).setTitle(getString(R.string.MubuNative_Setting_ModifyAvatar))
                .addDialogItem(CommonAlertListDialog.DialogItem(
                    getString(R.string.MubuNative_Setting_SelectFromGallery)) {
                        // The presenter opens the picker; the chosen image returns through
                        // onActivityResult.
                        presenter?.choosePhoto()
                    })
        } else {
            val builder =
                CommonAlertListDialog.Builder(context).setTitle(getString(R.string.MubuNative_Setting_ModifyAvatar))
                    .addDialogItem(CommonAlertListDialog.DialogItem(
                        getString(R.string.MubuNative_Setting_SelectFromGallery)) {
                            presenter?.choosePhoto()
                        })
            // In this branch the channel check decides whether the capture item is added after the
            // gallery item.
            if ("maxhub" != ChannelUtil.getChannel(context)) {
                builder.addDialogItem(CommonAlertListDialog.DialogItem(
                    getString(R.string.MubuNative_Setting_Capture)) {
                        // The captured file path comes back through onCaptureImage, which starts
                        // the crop.
                        presenter?.takePhoto()
                    })
            }
            builder
        }
        // The dialog can be dismissed without choosing, in which case nothing else happens.
        dialogBuilder.setCancelable(true)
        dialogBuilder.build().show()
    }

    private fun showRenameDialog() {
        mSettingAnalysis.reportClickProfile("user_name")
        // The current name is both prefilled and used as the hint. Empty input only shows a toast
        // and never reaches doRename; the context null checks keep string lookups from throwing
        // once the fragment is detached.
        EnterNameDialog.Builder(context).setTitle(getString(R.string.MubuNative_Setting_ModifyNickName))
            .setOriginName(mAccount.name).setHint(mAccount.name)
            .setNegativeButton(if (context != null) context!!.getString(R.string.MubuNative_Setting_Cancel) else null, null)
            .setPositiveButton(
                if (context != null) context!!.getString(R.string.MubuNative_Setting_Confirm) else null
            ) { s ->
                if (TextUtils.isEmpty(s)) {
                    Toast.showText(context, if (context != null) context!!.getString(R.string.MubuNative_Setting_PleaseEnterNickname) else null)
                } else {
                    presenter?.doRename(s)
                }
            }.setGravity(Gravity.CENTER).setCanceledOnTouchOutside(false).show()
    }

    private fun jumpToBindPhoneActivity() {
        mSettingAnalysis.reportClickProfile("cellphone_number")
        startActivity(BindPhoneActivity.newIntent(requireContext()))
    }

    private fun jumpToModifyPasswordActivity() {
        mSettingAnalysis.reportClickGeneralSetting("setting_login_password")
        // A login password can only be set when at least a phone or an email is bound; with
        // neither, only a tip dialog appears.
        if (TextUtils.isEmpty(mAccount.phone) && TextUtils.isEmpty(mAccount.email)) {
            CommonAlertDialog.Builder(context).setTitle(getString(R.string.MubuNative_Setting_Tip)).setMessage(getString(R.string.MubuNative_Setting_UHavenBindPhoneCantSetPwdPleaseSetPhoneFirst))
                .setRightBtnText(getString(R.string.MubuNative_Setting_Confirm)).build().show()
        } else {
            // The login password row passes 1 to ModifyPasswordActivity, and the document password
            // row below passes 2.
            startActivity(ModifyPasswordActivity.newIntent(context, 1))
        }
    }

    private fun jumpToModifyDocPwdActivity() {
        mSettingAnalysis.reportClickGeneralSetting("change_file_password")
        startActivity(ModifyPasswordActivity.newIntent(context, 2))
    }

    private fun jumpToStudentCertificate() {
        // Builds the certification page address from the service's h5Host plus a fixed path.
        getService(H5PageJumpService::class.java).jumpH5Page(getService(H5PageJumpService::class.java).h5Host + "/go/schoolSeasonActivities")
    }

    private fun openTermsOfServicePage() {
        mSettingAnalysis.reportClickGeneralSetting("terms_of_service")
        // Opens an H5 page chosen by a numeric id defined by H5PageJumpService.
        getService(H5PageJumpService::class.java).jumpH5Page(9)
    }

    private fun openAgreementPage() {
        mSettingAnalysis.reportClickGeneralSetting("terms_of_service")
        getService(H5PageJumpService::class.java).jumpH5Page(12)
    }

    private fun openPrivacyPage() {
        mSettingAnalysis.reportClickGeneralSetting("terms_of_service")
        getService(H5PageJumpService::class.java).jumpH5Page(13)
    }

    private fun openRequestPermissionsListPage() {
        mSettingAnalysis.reportClickGeneralSetting("apply_for_permission")
        getService(H5PageJumpService::class.java).jumpH5Page("https://app.example/permission-apply-desc/")
    }

    private fun openManagePermissionsListPage() {
        mSettingAnalysis.reportClickGeneralSetting("manage_for_permission")
        getService(RouteService::class.java).build("/setting/profilesetting/activity")
            .withString(
                "KEY_PROFILE_PAGE",
                "ManagePermissionPage"
            ).navigation()
    }

    /**
     * The dialog is shown first and its buttons are looked up afterwards, because setView with a
     * layout resource only inflates the content when the dialog is created. The !! calls throw if
     * the layout lacks either id.
     */
    private fun showSwitchAnonymousDialog() {
        mSettingAnalysis.reportClickGeneralSetting("logout")
        val builder = AlertDialog.Builder(activity!!, R.style.WidgetsDialogStyle).setView(R.layout.setting_anonymous_dialog_layout).show()
        val cancelBtn = builder.findViewById<View>(R.id.btn_cancel)
        val confirmBtn = builder.findViewById<View>(R.id.btn_confirm)
        cancelBtn!!.setOnClickListener { builder.dismiss() }
        confirmBtn!!.setOnClickListener {
            builder.dismiss()
            startLogoutLoading()
            // The loading dialog stays up until onLogoutToAnonymousSuccess or
            // onLogoutToAnonymousFailed dismisses it.
            getPresenter()?.doSyncBeforeAnonymous()
        }
    }

    private fun openThirdPartySDKListPage() {
        mSettingAnalysis.reportClickGeneralSetting("third_party_list_of_sdk")
        getService(H5PageJumpService::class.java).jumpH5Page("https://app.example/third-sdk")
    }

    /**
     * Both states show the same message with a single confirm button; only the title changes.
     */
    private fun showThirdPartyBoundDialog(isBind: Boolean) {
        CommonAlertDialog.Builder(context)
            .setTitle(
                if (isBind) getString(R.string.MubuNative_Setting_Unbind) else getString(R.string.MubuNative_Setting_BindThirdPartyAccount)
            )
            .setMessage(getString(R.string.MubuNative_Setting_UCanLoginMubuSetting))
            .setRightBtnText(getString(R.string.MubuNative_Common_Confirm)).build().show()
    }

    private fun jumpToLoginActivity() {
        mSettingAnalysis.reportClickGeneralSetting("change_file_password")
        // NEW_TASK together with CLEAR_TASK removes the current task, so the login screen becomes
        // the only activity and Back cannot return to settings.
        getService(RouteService::class.java).build("/login/activity")
            .withInt("init_status", 1)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    private fun jumpToDebugActivity() {
        mSettingAnalysis.reportClickGeneralSetting("change_file_password")
        // Shows the engineering-mode debug view through its service.
        getService(EnginneringModeService::class.java).showDebugInfoView()
    }

    private fun showLogoutDialog() {
        mSettingAnalysis.reportClickGeneralSetting("logout")
        CommonAlertDialog.Builder(context).setTitle(if (context != null) context!!.getString(R.string.MubuNative_Setting_Logout) else null)
            .setMessage(if (context != null) context!!.getString(R.string.MubuNative_Setting_LogoutWarning) else null)
            .setLeftBtnText(if (context != null) context!!.getString(R.string.MubuNative_Setting_Cancel) else null)
            .setRightBtnText(if (context != null) context!!.getString(R.string.MubuNative_Setting_Confirm) else null)
            .setRightBtnListener {
                // The loading dialog is shown before the sync starts. onLogoutSuccess dismisses it
                // and opens login, and onLogoutFailed dismisses it and shows a toast.
                startLogoutLoading()
                getPresenter()?.doSyncBeforeLogout()
            }
            .build().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult()... requestCode = $requestCode resultCode = $resultCode")
        // Only successful results that carry data are handled by request code. Any cancellation,
        // including a cancelled crop, shows the "no picture selected" toast, and a UCrop error
        // shows the unsupported-format toast.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // image returned as a content uri
                256 -> if (data.data != null) {
                    val sourceUri = data.data
                    cropAvatar(sourceUri)
                }
                // The cropped image's uri goes to the presenter for upload; its progress is
                // reported through the onUploadAvatar callbacks.
                UCrop.REQUEST_CROP -> {
                    val resultUri = UCrop.getOutput(data)
                    getPresenter()?.uploadAvatar(resultUri)
                }
                // image returned by PictureSelector
                257 -> {
                    val resultSelector = PictureSelector.obtainSelectorList(data)
                    // Only the first selected entry is used, as the avatar takes one image.
                    val photo = resultSelector[0]
                    // The sandbox copy is kept in mSourceFile so it can be deleted once the upload
                    // finishes or fails.
                    mSourceFile = File(photo.sandboxPath)
                    cropAvatar(Uri.fromFile(mSourceFile))
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            onSelectImageCancel()
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.showFailureText(context, getString(R.string.MubuNative_Common_NotSupportedImageFormat))
        }
    }

    private fun startLogoutLoading() {
        // Lazy creation means repeated logouts reuse one dialog, and setting it not cancelable
        // keeps it up during the sync.
        if (mLoadingDialog == null) {
            mLoadingDialog = AvoidLeakDialog(context!!, R.style.WidgetsLoadingDialogStyle)
            mLoadingDialog?.setContentView(R.layout.setting_loading_dialog)
            mLoadingDialog?.setCancelable(false)
        }
        mLoadingDialog?.show()
    }

    private fun finishLogoutLoading() {
        // Safe to call before any logout has started, since the null check then skips the dismiss.
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
        }
    }

    override fun onSelectImageCancel() {
        Toast.showText(context, getString(R.string.MubuNative_Setting_HasNotSelectPic))
    }

    override fun onCaptureImage(path: String) {
        // Keeps the capture file so the upload callbacks can delete it afterwards.
        mSourceFile = File(path)
        cropAvatar(Uri.fromFile(mSourceFile))
    }

    override fun onUploadAvatarStart() {
        mPgbUpdateAvatar?.visibility = View.VISIBLE
    }

    override fun onUploadAvatarSuccess() {
        // The temporary source image is removed after a successful upload; onUploadFailed removes
        // it too, while onUploadAvatarFailed only hides the spinner.
        Toast.showSuccessText(context, getString(R.string.MubuNative_Setting_ModifyAvatarSuccessfully))
        mPgbUpdateAvatar?.visibility = View.GONE
        AvatarUtil.clearFile(mSourceFile)
    }

    private fun cropAvatar(sourceUri: Uri?) {
        Log.i(TAG, "cropAvatar()...")
        // Writes the crop into a new JPG in the external cache directory. Cropping only starts
        // when both the source uri and that file exist; otherwise it only logs an error.
        val destinationFile = FileUtil.createImageJPGFile(context, context?.externalCacheDir)
        if (sourceUri != null && destinationFile != null && destinationFile.exists()) {
            val options = UCrop.Options()
            options.setStatusBarColor(resources.getColor(R.color.colorAccent))
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.setActiveControlsWidgetColor(resources.getColor(R.color.space_kit_switch_color))
            // Quality 100 keeps the JPEG at full quality; the 200 by 200 cap below keeps the file
            // small.
            options.setCompressionQuality(100)
            options.setFreeStyleCropEnabled(true)
            // Starts with a square frame that free-style crop lets the user change, and scales the
            // result to at most 200 by 200. The activity receives it with UCrop.REQUEST_CROP,
            // which onActivityResult here turns into an upload.
            UCrop.of(sourceUri, Uri.fromFile(destinationFile))
                .withMaxResultSize(200, 200)
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .start(activity!!)
        } else {
            Log.e(TAG, "cropAvatar failed")
        }
    }

    override fun onUploadAvatarFailed() {
        mPgbUpdateAvatar?.visibility = View.GONE
    }

    override fun showStudentCertificateResult(status: String?) {
        mPgbLoadStudentStatus?.visibility = View.GONE
        mTvStudent?.visibility = View.VISIBLE
        // The presenter supplies the display text, and the label is made visible because it may
        // have been hidden by an earlier failure.
        mTvStudent?.text = status
    }

    override fun loadStudentCertificateResultFailed() {
        mPgbLoadStudentStatus?.visibility = View.GONE
        // On failure both the spinner and the status label are hidden, so the row shows neither.
        mTvStudent?.visibility = View.GONE
    }

    override fun showStudentCertificateInfo(response: StudentCertificateInfoResponse) {
        // Closes any earlier student dialog first, so only one of the two is open at a time.
        dismissDialog()
        // An uncertified or failed state offers a button to the certification page; every other
        // state shows the details dialog instead.
        if (response.isUnCertification || response.isCertificateFailed) {
            mStudentUnCertificateDialog = CommonAlertDialog.Builder(context)
                .setCancelable(true)
                .setMessage(getString(R.string.MubuNative_Setting_CertificationAlterContent))
                .setRightBtnText(getString(R.string.MubuNative_Setting_CertificationGo))
                .setRightBtnListener { jumpToStudentCertificate() }
                .build()
            mStudentUnCertificateDialog?.show()
        } else {
            mStudentCertificateInfoDialog = StudentCertificateInfoDialog.Builder(context)
                .setTitle(getString(R.string.MubuNative_Setting_CertificationTitle))
                .setName(response.nameEnc)
                .setEducation(response.education)
                .setSchool(response.school)
                .setStatus(response.getStatusString(context))
                .setExpireDate(response.studentExpiredTime)
                .setCancelable(true)
                .setStatusColor(
                    if (response.isCertificated) ContextCompat.getColor(context!!, R.color.setting_student_certificate_info_highlight_color)
                    else ContextCompat.getColor(context!!, R.color.setting_student_certificate_info_field_text_color)
                )
                .setContactServiceClickListener(View.OnClickListener {
                    // The contact link carries mAccount.token, so it depends on updateUI having
                    // stored an account; before that it uses the empty default account's value.
                    getService(H5PageJumpService::class.java)
                        .jumpH5Page(
                            getService(H5PageJumpService::class.java).h5Host + "/client_redirect/new?token=" +
                                    mAccount.token + "&next=/feedback_talk"
                        )
                }).build()
            mStudentCertificateInfoDialog?.show()
        }
    }

    override fun onUploadFailed() {
        // Shows the failure toast and deletes the temporary source image, the same clean-up done
        // on success.
        Toast.showFailureText(context, getString(R.string.MubuNative_Setting_UploadFailed))
        AvatarUtil.clearFile(mSourceFile)
    }

    private fun showPhotoDenyDialog() {
        // Maps the camera and storage permissions to readable names for the deny dialog; the
        // capacity 2 matches the two entries.
        val permissionName = HashMap<String, String>(2)
        permissionName[Manifest.permission.CAMERA] =
            getString(R.string.MubuNative_Common_PermissionCamera)
        permissionName[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
            getString(R.string.MubuNative_Common_PermissionStorage)
        getService(PermissionCheckService::class.java).showPermissionDenyDialog(
            requireActivity(), permissionName
        )
    }

    override fun onChangeSuccess() {
        Toast.showSuccessText(context, getString(R.string.MubuNative_Setting_SuccessfullyChanged))
    }

    override fun onLogoutFailed() {
        // The loading dialog is dismissed before the toast, so the user can retry from the
        // still-open settings screen.
        finishLogoutLoading()
        Toast.showFailureText(context, getString(R.string.MubuNative_Setting_LogoutFailed))
    }

    override fun onLogoutSuccess() {
        finishLogoutLoading()
        // After a successful logout the login screen replaces the whole task; see
        // jumpToLoginActivity.
        jumpToLoginActivity()
    }

    override fun onLogoutToAnonymousSuccess() {
        // Switching to anonymous only closes the loading dialog here, with no navigation.
        finishLogoutLoading()
    }

    override fun onLogoutToAnonymousFailed() {
        Toast.showFailureText(context, getString(R.string.MubuNative_Setting_Goto_Anonymous_Failed))
        finishLogoutLoading()
    }

    override fun onResume() {
        // Refreshes on every return, for example after the bind phone or password screens, so the
        // rows show data changed elsewhere.
        super.onResume()
        getPresenter()?.pullUserData()
        setStudentView()
        updateAppearanceChoice()
        updateEnterTopicChoice()
    }

    private fun updateEnterTopicChoice() {
        // "tap" is the default when nothing was stored. An unknown stored value leaves the label
        // as it was and only logs a warning.
        val topicChoice = mAppSettingsManager.get(
            "drillMethod",
            "tap"
        )
        if ("tap" == topicChoice) {
            mEnterTopicChoice?.text = getString(R.string.MubuNative_Editor_TapZoomIn)
        } else if ("doubleTap" == topicChoice) {
            mEnterTopicChoice?.text = getString(R.string.MubuNative_Editor_DoubleTapZoomIn)
        } else {
            Log.w(TAG, "topic choice invalid")
        }
    }

    private fun updateAppearanceChoice() {
        // Following the system takes priority over the stored theme. For example, following the
        // system with a stored "dark" theme still shows the follow-system label.
        if (mAppSkinService.isAppSkinThemeFollowSystem) {
            mAppearanceChoice?.text = getString(R.string.MubuNative_Setting_FollowSystemSetting)
        } else if (TextUtils.equals("dark", mAppSkinService.appSkinTheme)) {
            mAppearanceChoice?.text = getString(R.string.MubuNative_Setting_DarkMode)
        } else if (TextUtils.equals("white", mAppSkinService.appSkinTheme)) {
            mAppearanceChoice?.text = getString(R.string.MubuNative_Setting_LightMode)
        } else {
            Log.w(TAG, "Appearance choice invalid")
        }
    }

    /**
     * Left empty, so a new intent delivered through ActivityEventListener changes nothing on this
     * screen.
     */
    override fun onNewIntent(intent: Intent?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open student dialog so it is not left showing after the fragment is
        // destroyed.
        dismissDialog()
    }

    /**
     * Only the two student dialogs are handled here; the logout loading dialog is closed by the
     * logout callbacks.
     */
    private fun dismissDialog() {
        if (mStudentCertificateInfoDialog != null) {
            mStudentCertificateInfoDialog!!.dismiss()
        }
        if (mStudentUnCertificateDialog != null) {
            mStudentUnCertificateDialog!!.dismiss()
        }
    }
}
