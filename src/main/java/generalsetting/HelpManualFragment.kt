/*
 * Settings screen with three entries: a help manual, a video tutorial and a newcomer course. When
 * the view is created, it reads the video tutorial config from the cloud config service and
 * attaches one click listener to all three rows. Each click is reported to statistics and then
 * opens a page through H5PageJumpService. The video row takes its URL from that config, and the
 * other two rows open fixed page codes.
 */
package generalsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.util.FastClickChecker
import com.evtedor.setting.R
import com.evtedor.setting.account.model.NewerVideoTutorialConfigDesc
import app.locator.ServiceLocator
import mvp.MvpView
import mvp.Presenter

/**
 *
 * 帮助手册setting的Fragment
 *
 */
open class HelpManualFragment : BaseSettingFragment<MvpView, Presenter<MvpView>>(), View.OnClickListener {
    private var helpManualView: LinearLayout? = null
    private var videoTutorialView: LinearLayout? = null
    private var courseTutorialView: LinearLayout? = null
    /**
     * Read again on each view creation; it stays null if the service returns no config.
     */
    private var videoTutorialConfig: NewerVideoTutorialConfigDesc.NewerVideoTutorialConfig? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_fragment_help_manual_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoTutorialConfig = ServiceLocator.get(AppCloudConfigService::class.java).getConfig(NewerVideoTutorialConfigDesc())
        helpManualView = this.view?.findViewById(R.id.ll_help_manual)
        videoTutorialView = this.view?.findViewById(R.id.ll_video_tutorial)
        courseTutorialView = this.view?.findViewById(R.id.ll_course_tutorial)
        helpManualView?.setOnClickListener(this)
        videoTutorialView?.setOnClickListener(this)
        courseTutorialView?.setOnClickListener(this)

    }

    override fun createPresenter(): Presenter<MvpView>? {
        return null
    }

    override fun onClick(v: View) {
        // The click continues only when FastClickChecker.isThrottled() returns true; otherwise it
        // does nothing, and nothing is reported.
        if (!FastClickChecker.isThrottled()) return
        when (v.id) {
            R.id.ll_help_manual->{
                contractService.reportClickGeneralSetting("tips_for_use")
                ServiceLocator.get(H5PageJumpService::class.java).openH5Page(2)
            }
            R.id.ll_video_tutorial->{
                contractService.apply {
                    // A video click reports two events, "video" and "video_tutorial", one after
                    // the other.
                    this.reportClickGeneralSetting("video")
                    this.reportClickGeneralSetting("video_tutorial")
                }
                // If the config or its URL is missing, setPageUrl receives null.
                ServiceLocator.get(H5PageJumpService::class.java).setPageUrl(videoTutorialConfig?.videoUrl)
            }
            R.id.ll_course_tutorial->{
                contractService.reportClickGeneralSetting("newcomer_tutorial")
                ServiceLocator.get(H5PageJumpService::class.java).openH5Page(8)
            }
        }
    }

}
