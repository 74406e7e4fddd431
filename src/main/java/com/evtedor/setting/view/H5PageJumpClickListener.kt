/*
 * Two stateless click listeners that ignore the clicked view and ask the H5 page service to open a
 * page by numeric id.
 */
package com.evtedor.setting.view

import android.view.View
import app.locator.ServiceLocator
import com.evtedor.app.contract.H5PageJumpService

/**
 * 打开会员服务协议页
 */
internal object H5PageJumpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ServiceLocator.get(H5PageJumpService::class.java).openH5Page(11)
    }
}

/**
 * 打开如何取消自动订阅页
 */
internal object H5PageJumpAltClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ServiceLocator.get(H5PageJumpService::class.java).openH5Page(15)
    }
}
