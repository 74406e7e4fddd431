/*
 * PopupWindow base that defers both show calls through PopupManager. showAtLocation and
 * showAsDropDown record their arguments in Config and enqueue, and onActualShow later replays the
 * matching super call. dismiss() frees the queue slot for the next popup, and the constructor
 * accepts only an Activity context.
 */
package com.evtedor.app.popupmanager

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.PopupWindow

open class BasePopupWindow @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        popupView: IPopupView = DefaultPopupView()
) : PopupWindow(mContext, attrs, defStyleAttr, defStyleRes), IPopupView by popupView {

        init {
                if (mContext !is Activity) {
                     throw IllegalArgumentException("$mContext is not instance of Activity")
                }
        }

        override fun getViewContext(): Context {
                return mContext
        }

        /**
         * Overwritten by each show call and read in onActualShow, so a show call must run before
         * the manager pops this window.
         */
        private lateinit var config: Config
        private data class Config(
            val view: View?,
            val gravity: Int,
            val x: Int,
            val y: Int,
            val showAtLocation: Boolean
        )

        override fun onActualShow() {
                if (config.showAtLocation) {
                        //通过平移locationX，locationY来实现显示位置的微调
                        super.showAtLocation(config.view, config.gravity, config.x, config.y)
                } else {
                        super.showAsDropDown(config.view, config.x, config.y, config.gravity)
                }
        }

        override fun dismiss() {
                super.dismiss()
                PopupManager.onPopupViewRemoved()
        }

        override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
                config = Config(parent, gravity, x, y, true)
                PopupManager.addView(this)
        }

        override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
                // Offsets go into x and y with the flag false, so onActualShow replays
                // showAsDropDown with the same anchor, offsets and gravity.
                config = Config(anchor, gravity, xoff, yoff, false)
                PopupManager.addView(this)
        }

}
