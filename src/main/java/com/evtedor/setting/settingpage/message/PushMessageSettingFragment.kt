/*
 * Settings screen with three push-message switches (doc, active and template) that mirror server
 * state through PushMessagePresenter. onViewCreated binds the views, attaches click handlers and
 * requests the current switch states. onResume asks the presenter to re-check notification
 * permission. A click sends the switch's checked value to the presenter, shows its progress bar
 * and locks the switch. The callbacks updateSwitchStatus or showNoNotifyPermission later set all
 * three switches and unlock them together.
 */
package com.evtedor.setting.settingpage.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evtedor.app.util.Log
import com.evtedor.app.widgets.skin.CommonSwitchView
import com.evtedor.setting.R
import com.evtedor.setting.settingpage.AbsBaseSettingFragment

class PushMessageSettingFragment : AbsBaseSettingFragment<PushMessageView, PushMessagePresenter>(), PushMessageView {
    /**
     * Nullable because they are bound in initView after inflation; every access uses ?. so an id
     * missing from the layout is skipped silently.
     */
    private var mDocRecommendSwitch: CommonSwitchView? = null
    private var mActiveSwitch: CommonSwitchView? = null
    private var mTemplateRecommendSwitch: CommonSwitchView? = null
    /**
     * Progress indicators paired one-to-one with the switches, visible only while that switch's
     * change is pending.
     */
    private var mPbDocMessageSet: View? = null
    private var mPbActiveSet: View? = null
    private var mPbTemplateSet:View? = null

    override fun createPresenter(): PushMessagePresenter {
        return PushMessagePresenter(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_fragment_push_message_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initListener, otherwise the switch fields are still null and no
        // listeners get attached.
        initView()
        initListener()
        presenter?.getPushMessageSwitchStatus()
    }

    private fun initListener() {
        mDocRecommendSwitch?.setOnClickListener {
            // isChecked is sent as the desired state; the true fallback applies only if the field
            // is null at this point.
            presenter?.changeDocMessageSwitch(mDocRecommendSwitch?.isChecked ?: true)
            mPbDocMessageSet?.visibility = View.VISIBLE
            // Stays unclickable until the presenter answers through updateSwitchStatus or
            // showNoNotifyPermission, so further clicks on this switch are not handled meanwhile.
            mDocRecommendSwitch?.isClickable = false
        }
        mActiveSwitch?.setOnClickListener {
            presenter?.changeActiveMessageSwitch(mActiveSwitch?.isChecked ?: true)
            mPbActiveSet?.visibility = View.VISIBLE
            mActiveSwitch?.isClickable = false
        }

        mTemplateRecommendSwitch?.setOnClickListener {
            presenter?.changeTemplateMessageSwitch(mTemplateRecommendSwitch?.isChecked ?: true)
            mPbTemplateSet?.visibility = View.VISIBLE
            mTemplateRecommendSwitch?.isClickable = false
        }
    }

    private fun initView() {
        mDocRecommendSwitch = view?.findViewById(R.id.sw_doc_recommend)
        mActiveSwitch = view?.findViewById(R.id.sw_active_notify)
        mTemplateRecommendSwitch = view?.findViewById(R.id.sw_template_recommend)
        mPbDocMessageSet = view?.findViewById(R.id.pgb_doc_message_set_status)
        mPbActiveSet = view?.findViewById(R.id.pgb_active_set_status)
        mPbTemplateSet = view?.findViewById(R.id.pgb_template_set_status)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on first creation, so permission changes made while the
        // screen was hidden get re-checked.
        presenter?.checkPushMessagePermission()
    }

    override fun updateSwitchStatus(docMessageSwitchOpened: Boolean, activeMessageSwitchOpened: Boolean, templateSwitchOpened: Boolean) {
        Log.i(TAG, "docMessageSwitchOpened: $docMessageSwitchOpened  " +
                "activeMessageSwitchOpened: $activeMessageSwitchOpened" +
                " templateSwitchOpened:$templateSwitchOpened")
        mDocRecommendSwitch?.isChecked = docMessageSwitchOpened
        mActiveSwitch?.isChecked = activeMessageSwitchOpened
        mTemplateRecommendSwitch?.isChecked = templateSwitchOpened
        resetSwitchSetStatus()
    }

    override fun showNoNotifyPermission() {
        Log.i(TAG, "showNoNotifyPermission")
        mDocRecommendSwitch?.isChecked = false
        mActiveSwitch?.isChecked = false
        mTemplateRecommendSwitch?.isChecked = false
        resetSwitchSetStatus()
    }

    /**
     * Unlocks all three switches and hides all progress bars at once, even when only one change
     * was pending.
     */
    private fun resetSwitchSetStatus() {
        mPbDocMessageSet?.visibility = View.GONE
        mDocRecommendSwitch?.isClickable = true
        mPbActiveSet?.visibility = View.GONE
        mActiveSwitch?.isClickable = true
        mPbTemplateSet?.visibility = View.GONE
        mTemplateRecommendSwitch?.isClickable = true
    }

    companion object {
        private const val TAG = "PushMessageSettingFragment"
    }

}
