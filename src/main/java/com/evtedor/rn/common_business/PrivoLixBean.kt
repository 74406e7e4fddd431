/*
 * Immutable settings for loading a split JS bundle, also used in debug mode.
 */
package com.evtedor.rn.common_business

data class PrivoLixBean(//是否debug
        val isDebuggable: Boolean,
        //分包jsbundle的地址
        val jsPath: String,
        //分包jsbundle是否为assets里面
        val isAssetsRes: Boolean)
