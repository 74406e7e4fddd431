/*
 * Shows a web page for QR-code purchases and reacts to ProPayViewModel results. onCreate connects
 * three LiveData streams to companion handlers. Subscribe success and VIP pay success both show
 * the success alert, while pay failure closes the loading dialog and shows a toast when the value
 * is false.
 */
package com.evtedor.setting

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.luck.picture.lib.utils.ToastUtils
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.web.CommonWebActivity
import app.payback.ProPayViewModel
import app.widgets.CommonAlertDialog

@AppSkinService.Skinable
class QrPayWebActivity : CommonWebActivity() {


    private var payViewModel: ProPayViewModel? = null



    /**
     * Closed by dismissLoadingDialog and replaced by handleLoadingVisible.
     */
    private var loadingDialog: Dialog? = null



    /**
     * Suffix for statistics keys, giving success_qrCode.
     */
    private var from = "qrCode"

    override fun initViews(bundle: Bundle) {
        super.initViews(bundle)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers use this activity as their lifecycle owner, and both success streams share
        // handlePaySuccess.
        val payViewModel = ViewModelProvider(this).get(
            ProPayViewModel::class.java
        )

        this.payViewModel = payViewModel

        payViewModel.getSubscribeSuccess().observe(this, Observer {
            handlePaySuccess(this, it)
        })

        payViewModel.getPayFailed().observe(this, Observer {
            handlePayLoadFinished(this, it)
        })

        payViewModel.getVipPaySuccess().observe(this, Observer {
            handlePaySuccess(this, it)
        })

    }


    /**
     * Does nothing once the activity is finishing or destroyed.
     */
    private fun dismissLoadingDialog() {
        if (!isDestroyed && !isFinishing) {
            loadingDialog?.dismiss()
        }
    }


    companion object {


        /**
         * A false value is ignored. True closes the loading dialog, logs success_qrCode under
         * client_member_pay_result, then shows the confirmation alert.
         */
        private fun handlePaySuccess(activity: QrPayWebActivity, payInfoBean: Boolean) {

            if (payInfoBean) {

                activity.dismissLoadingDialog()

                val params = HashMap<String, Any>()
                params["success_${activity.from}"] = 1

                activity.getService(StatisticsService::class.java).trackPage(
                    "client_member_pay_result",
                    params
                )
                val builder = CommonAlertDialog.Builder(activity)
                builder.setTitle("")
                builder.setMessage("您已成功开通高级版")
                builder.setMessageGravity(Gravity.CENTER_HORIZONTAL)
                builder.setRightText("")
                builder.create().show()
            }
        }

        /**
         * Always closes the loading dialog; only false adds a toast.
         */
        private fun handlePayLoadFinished(activity: QrPayWebActivity, b: Boolean) {

            activity.dismissLoadingDialog()
            if (!b) {
                ToastUtils.showToast(activity, "")
            }
        }

        /**
         * An open progress dialog is dismissed before a new transparent, cancelable one replaces
         * it, and the new one is shown only while the activity is alive.
         */
        private fun handleLoadingVisible(activity: QrPayWebActivity, show: Boolean) {
            if (show) {

                // 确保之前的对话框被正确地关闭
                if (activity.loadingDialog?.isShowing == true) {
                    activity.loadingDialog?.dismiss()
                }

                // 创建一个进度对话框并显示
                val builder =
                    AlertDialog.Builder(activity)
                val progressBar = ProgressBar(activity)
                builder.setView(progressBar)
                builder.setCancelable(true)
                activity.loadingDialog = builder.create()
                // 设置窗口背景为透明
                val window: Window? = activity.loadingDialog?.window

                window?.setBackgroundDrawableResource(R.color.space_kit_trans)

                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.loadingDialog?.show()
                }

            } else {
                activity.dismissLoadingDialog()
            }

        }



    }

}
