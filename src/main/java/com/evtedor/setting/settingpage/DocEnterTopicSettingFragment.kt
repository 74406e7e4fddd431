/*
 * Lets the user choose between single-tap and double-tap drilling inside documents. onViewCreated
 * finds the views, works out the current method and marks it, then attaches the click listeners. A
 * click saves the choice under "drillMethod", sends it to the web view as a JS action and then
 * changes which checkmark shows. The stored setting and the checkmarks both use the strings "tap"
 * and "doubleTap".
 */
package com.evtedor.setting.settingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.evtedor.app.contract.webview.WebViewBridgeService
import com.evtedor.app.facade.mvp.MvpPresenter
import com.evtedor.app.facade.mvp.MvpView
import com.evtedor.app.util.appconfig.AppFirstInstallFlag
import com.evtedor.setting.R

/**
 * @Description : 文档内设置
 */

class DocEnterTopicSettingFragment : AbsBaseSettingFragment<MvpView, MvpPresenter<MvpView>>(),
    View.OnClickListener {
    /**
     * Checkmark views: when a known method is shown, one is VISIBLE and the other INVISIBLE, so
     * the hidden one still keeps its layout space.
     */
    private var mIvDrillSingleSuccessful: View? = null
    private var mIvDrillDoubleSuccessful: View? = null
    /**
     * Clickable rows whose ids pick the method in onClick.
     */
    private var mLlDrillSingle: View? = null
    private var mLlDrillDouble: View? = null

    override fun createPresenter(): MvpPresenter<MvpView>? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.setting_fragment_enter_topic_setting, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
        mLlDrillDouble?.setOnClickListener(this)
        mLlDrillSingle?.setOnClickListener(this)
    }

    /**
     * This reads the fragment's view, which is set only after onCreateView returns, so it must run
     * from onViewCreated. It must also run before initListener, because these fields stay null
     * until here.
     */
    private fun initView() {
        mLlDrillSingle = view?.findViewById(R.id.ll_drill_single)
        mLlDrillDouble = view?.findViewById(R.id.ll_drill_double)
        mIvDrillSingleSuccessful = view?.findViewById(R.id.iv_drill_single_successful)
        mIvDrillDoubleSuccessful = view?.findViewById(R.id.iv_drill_double_successful)
        // New users start with single-tap drilling
        val method: String = if (AppFirstInstallFlag.isHasAppFirstInstallFlag("is_new_user_for_zoom_in")) {
            // Resetting the flag means this branch runs only once; later openings take the else
            // branch and read the stored value, for example "doubleTap" after the user picked
            // double tap.
            AppFirstInstallFlag.resetAppFirstInstallFlag("is_new_user_for_zoom_in")
            mAppSettingsManager.put("drillMethod", "tap")
            "tap"
        } else {
            // Falls back to "tap" when nothing has been stored yet.
            mAppSettingsManager.get("drillMethod", "tap")
        }
        setDrillMethodView(method)
    }

    private fun setDrillMethodView(
        @WebViewBridgeService.Value.DRILL_METHOD
        status: String
    ) {
        // Any other string matches neither branch, so both checkmarks keep the visibility the
        // layout gave them.
        if (status == "tap") {
            mIvDrillSingleSuccessful?.visibility = View.VISIBLE
            mIvDrillDoubleSuccessful?.visibility = View.INVISIBLE
        } else if (status == "doubleTap") {
            mIvDrillSingleSuccessful?.visibility = View.INVISIBLE
            mIvDrillDoubleSuccessful?.visibility = View.VISIBLE
        }
    }

    private fun setDrillMethod(
        @WebViewBridgeService.Value.DRILL_METHOD
        status: String
    ) {
        // Saves the choice first, then sends the web view a JSON payload such as
        // {"method":"doubleTap"} under the action "change-drill-method".
        mAppSettingsManager.put("drillMethod", status)
        getService(WebViewBridgeService::class.java).execJSWithAction(JsonObject().also {
            it.addProperty("method", status)
        }, "change-drill-method")
    }

    /**
     * Clicks on other views are ignored; for the two rows the setting is saved and sent before the
     * checkmarks change.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_drill_single -> {
                setDrillMethod("tap")
                setDrillMethodView("tap")
            }
            R.id.ll_drill_double -> {
                setDrillMethod("doubleTap")
                setDrillMethodView("doubleTap")
            }
            else -> {
            }
        }
    }
}
