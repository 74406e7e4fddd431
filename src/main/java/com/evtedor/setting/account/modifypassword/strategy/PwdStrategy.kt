/*
 * Defines the per-mode behaviour the password screen delegates to: field visibility, title and
 * success-tip strings, and submit handling.
 */
package com.evtedor.setting.account.modifypassword.strategy

import androidx.annotation.StringRes

interface PwdStrategy {

    /**
     * 设置区别化的视图属性
     */
    fun setDistinctViewProperties()

    /**
     * 获取标题资源
     */
    @StringRes
    fun getTitleResId(): Int

    /**
     * 获取成功提示资源
     */
    @StringRes
    fun getSuccessTipResId(): Int

    /**
     * 处理提交密码
     */
    fun resolveSubmitPwd(currentPassword: String, newPassword: String, confirmPassword: String)

}
