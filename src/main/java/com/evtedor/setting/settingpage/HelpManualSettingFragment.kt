/*
 * Shows three help entries in settings: a usage-tips manual, a video tutorial and a newcomer
 * course. On view creation it reads the video-tutorial config from cloud config, finds the three
 * rows and registers itself as their click listener. Each click must pass a throttle check, then
 * reports an analytics event and opens an H5 page. The manual and course open by fixed numeric
 * page type; the video opens by the configured URL.
 */
package com.evtedor.setting.settingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.facade.mvp.MvpPresenter
import com.evtedor.app.facade.mvp.MvpView
import com.evtedor.app.util.FastClickChecker
import com.evtedor.setting.R
import com.evtedor.setting.account.model.NewerVideoTutorialConfigDesc

/**
 * @Description : 帮助手册设置
 */
open class HelpManualSettingFragment : AbsBaseSettingFragment<MvpView, MvpPresenter<MvpView>>(),
    View.OnClickListener {

    private var mLlHelpManual: LinearLayout? = null
    private var mLlVideoTutorial: LinearLayout? = null
    private var mLlCourseTutorial: LinearLayout? = null
    /**
     * Set in onViewCreated before any listener is attached; if the cloud config yields null, a
     * null URL is passed on to the page jump.
     */
    private var mNewerVideoTutorialConfig: NewerVideoTutorialConfigDesc.NewerVideoTutorialConfig? = null

    override fun createPresenter(): MvpPresenter<MvpView>? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.setting_fragment_help_manual_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched before the listeners are registered, so a video click always sees this lookup's
        // result.
        mNewerVideoTutorialConfig = getService(AppCloudConfigService::class.java).getConfigValue(NewerVideoTutorialConfigDesc())
        initView()
        initListener()
    }


    private fun initView() {
        mLlHelpManual = view?.findViewById(R.id.ll_help_manual)
        mLlVideoTutorial = view?.findViewById(R.id.ll_video_tutorial)
        mLlCourseTutorial = view?.findViewById(R.id.ll_course_tutorial)
    }

    private fun initListener() {
        mLlHelpManual?.setOnClickListener(this)
        mLlVideoTutorial?.setOnClickListener(this)
        mLlCourseTutorial?.setOnClickListener(this);

    }

    override fun onClick(v: View) {
        // Handling goes on only when isThrottled returns true; otherwise the click is dropped with
        // no report and no navigation.
        if (!FastClickChecker.isThrottled()) {
            return;
        }
        when (v.id) {
            R.id.ll_help_manual -> {
                openHelpManual()
            }
            R.id.ll_video_tutorial -> {
                // The video row reports twice: this profile click here and a help-manual event
                // inside openVideoTutorial.
                mSettingAnalysis.reportClickProfile("video")
                openVideoTutorial()
            }
            R.id.ll_course_tutorial -> {
                openCourseTutorial()
            }
            else -> {
            }
        }
    }


    /**
     * Unlike the other two entries, this one opens by a URL from cloud config rather than a fixed
     * page type.
     */
    private fun openVideoTutorial() {
        mSettingAnalysis.reportHelpManualSetting("video_tutorial")
        getService(H5PageJumpService::class.java).jumpH5Page(mNewerVideoTutorialConfig?.videoUrl)
    }

    private fun openHelpManual() {
        mSettingAnalysis.reportHelpManualSetting("tips_for_use")
        // H5 page type of the usage tips page
        getService(H5PageJumpService::class.java).jumpH5Page(2)
    }

    private fun openCourseTutorial() {
        mSettingAnalysis.reportHelpManualSetting("newcomer_tutorial")
        // H5 page type of the newcomer course page
        getService(H5PageJumpService::class.java).jumpH5Page(8)
    }
}
