/*
 * Routes clicks on ProActivity2's controls by type code: back, subscription info, user agreement
 * page, privacy page and agreement toggle. Any other code is treated as the buy button. The two
 * policy branches open H5 pages through H5PageJumpService, each with a fixed page id.
 */
package com.evtedor.setting.profile

import android.view.View
import com.evtedor.app.contract.H5PageJumpService

/**
 * ProActivity2 的 View.OnClickListener，按 type 分发点击事件。
 */
class ProActivityClickListener2(
    val target: ProActivity2,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            TYPE_PRO_BACK -> target.onBackPressed()
            // The branches using v!!, including the buy branch under else, need a non-null clicked
            // view.
            TYPE_PRO_SUBSCRIBE -> target.onSubscribeInfoClick(v!!)
            TYPE_PRO_USER_PACT -> target.getService(H5PageJumpService::class.java)
                    .openH5Page(11)
            TYPE_PRO_PRIVACY -> target.getService(H5PageJumpService::class.java)
                    .openH5Page(14)
            TYPE_PRO_CHECK_AGREEMENT -> target.toggleAgreement(v!!)
            else -> target.onBuyClick(v!!)
        }
    }

    private companion object {
        const val TYPE_PRO_BACK = 0
        const val TYPE_PRO_SUBSCRIBE = 1
        const val TYPE_PRO_USER_PACT = 2
        const val TYPE_PRO_PRIVACY = 3
        const val TYPE_PRO_CHECK_AGREEMENT = 4
    }
}
