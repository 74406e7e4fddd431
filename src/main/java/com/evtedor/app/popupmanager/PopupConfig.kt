package com.evtedor.app.popupmanager

/**
 * 每一个BaseDialog需要配置的信息
 */
data class PopupConfig(
        /**
         * 弹窗优先级，if equal，展示先添加的window
         */
        val priority: Int = 1,

        /**
         * 是否强制展示的弹框,如：
         *      1.提示用户重大事件的登录问题，需要强弹
         */
        val forceShow: Boolean = false
)
