/*
 * A settings screen with three notification switches whose on/off state comes from
 * PushMessagePresenter. Once the view exists, the fragment finds the switches and their progress
 * views, wires click handlers and asks the presenter for the current state; every resume asks
 * again. A click sends that switch's checked state to the presenter, shows its progress view and
 * blocks further clicks on it. The presenter's answer arrives through showSwitchStates or
 * showNoNotifyPermission, which set all three switches and unblock them.
 */
package app.push

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtedor.app.widgets.skin.CommonSwitchView
import com.evtedor.setting.R
import generalsetting.BaseSettingFragment

/**
 * 消息设置
 */
class PushMessageSettingFragment : BaseSettingFragment<PushMessageView, PushMessagePresenter>(), PushMessageView {

    private var docRecommendSwitch: CommonSwitchView? = null
    private var activeNotifySwitch: CommonSwitchView? = null
    private var templateRecommendSwitch: CommonSwitchView? = null
    private var docStatusProgress: View? = null
    private var activeStatusProgress: View? = null
    private var templateStatusProgress: View? = null

    /**
     * Emptied in onDestroyView and clearViewCache, so it holds no views once the view hierarchy is
     * gone.
     */
    @JvmField
    val views = mutableMapOf<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_fragment_push_message_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views.clear()
    }

    override fun onResume() {
        super.onResume()
        // On the first display this runs after onViewCreated, so the presenter is asked twice
        // then. Later resumes ask again for the current state.
        presenter?.checkAndRefreshStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        docRecommendSwitch = getView()?.findViewById(R.id.sw_doc_recommend)
        activeNotifySwitch = getView()?.findViewById(R.id.sw_active_notify)
        templateRecommendSwitch = getView()?.findViewById(R.id.sw_template_recommend)
        docStatusProgress = getView()?.findViewById(R.id.pgb_doc_message_set_status)
        activeStatusProgress = getView()?.findViewById(R.id.pgb_active_set_status)
        templateStatusProgress = getView()?.findViewById(R.id.pgb_template_set_status)
        docRecommendSwitch?.setOnClickListener { onDocSwitchClicked(it) }
        activeNotifySwitch?.setOnClickListener { onActiveSwitchClicked(it) }
        templateRecommendSwitch?.setOnClickListener { onTemplateSwitchClicked(it) }
        presenter?.refreshSwitchStatus()
    }

    override fun createPresenter(): PushMessagePresenter {
        return PushMessagePresenter(activity)
    }

    fun clearViewCache() {
        views.clear()
    }

    private fun onActiveSwitchClicked(view: View) {
        // The switch stays unclickable with its progress shown until the presenter calls
        // showSwitchStates or showNoNotifyPermission. Only those two callbacks re-enable it.
        presenter?.setEventSwitch(activeNotifySwitch?.isChecked ?: true)
        activeStatusProgress?.visibility = View.VISIBLE
        activeNotifySwitch?.isClickable = false
    }

    private fun onDocSwitchClicked(view: View) {
        presenter?.setArticleSwitch(docRecommendSwitch?.isChecked ?: true)
        docStatusProgress?.visibility = View.VISIBLE
        docRecommendSwitch?.isClickable = false
    }

    private fun onTemplateSwitchClicked(view: View) {
        presenter?.setTemplateSwitch(templateRecommendSwitch?.isChecked ?: true)
        templateStatusProgress?.visibility = View.VISIBLE
        templateRecommendSwitch?.isClickable = false
    }

    /**
     * Hides every progress view and re-enables all three switches at once, including ones that
     * were not clicked.
     */
    private fun resetSwitchStates() {
        docStatusProgress?.visibility = View.GONE
        docRecommendSwitch?.isClickable = true
        activeStatusProgress?.visibility = View.GONE
        activeNotifySwitch?.isClickable = true
        templateStatusProgress?.visibility = View.GONE
        templateRecommendSwitch?.isClickable = true
    }

    override fun showNoNotifyPermission() {
        Log.i("PushMessageSettingFragment", "showNoNotifyPermission")
        // Without notification permission, all three switches show off regardless of any pending
        // request, and every switch is unlocked.
        docRecommendSwitch?.isChecked = false
        activeNotifySwitch?.isChecked = false
        templateRecommendSwitch?.isChecked = false
        resetSwitchStates()
    }

    override fun showSwitchStates(
        docMessageSwitchOpened: Boolean,
        activeSwitchOpened: Boolean,
        templateSwitchOpened: Boolean
    ) {
        Log.i(
            "PushMessageSettingFragment", "docMessageSwitchOpened: $docMessageSwitchOpened" +
                    "  activeMessageSwitchOpened: $activeSwitchOpened" +
                    " templateSwitchOpened:$templateSwitchOpened"
        )
        // Applies the presenter's three values directly, so a switch that was toggled locally
        // snaps to whatever the presenter reports.
        docRecommendSwitch?.isChecked = docMessageSwitchOpened
        activeNotifySwitch?.isChecked = activeSwitchOpened
        templateRecommendSwitch?.isChecked = templateSwitchOpened
        resetSwitchStates()
    }
}
