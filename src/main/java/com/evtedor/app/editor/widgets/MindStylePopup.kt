/*
 * Popup offering two style actions: save the current mind style as the default, and apply the
 * stored default. Each action runs a callback supplied by the caller and then dismisses the popup.
 * At construction it inflates the layout and reads a ThemeSetting stored under
 * key_default_mind_style. If none is stored, it hides the apply row and its divider. Because this
 * check runs only once, a default saved while the popup exists shows up only in a popup built
 * later.
 */
package com.evtedor.app.editor.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.editor.R
import com.evtedor.app.editor.bean.ThemeSetting

class MindStylePopup (context: Context, onSaveAsDefault: () -> Unit, onSetDefaultStyle: () -> Unit):
    PopupWindow(context){
    private val styleStore = AppSettingsManager()
    private var saveAsDefaultView: LinearLayout? = null
    private var setDefaultStyleView: LinearLayout? = null
    private var dividerView: View? = null
    private val onSaveAsDefault: () -> Unit
    private val onSetDefaultStyle: () -> Unit

    init {
        this.onSaveAsDefault = onSaveAsDefault
        this.onSetDefaultStyle = onSetDefaultStyle
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.editor_mind_save_style, null)
        setContentView(contentView)
        setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.color.space_kit_trans))
        isOutsideTouchable = true
        saveAsDefaultView = contentView.findViewById(R.id.llSaveAsDefault)
        setDefaultStyleView = contentView.findViewById(R.id.llSetDefaultStyle)
        dividerView = contentView.findViewById(R.id.EditorMindStyleDivider)
        val setting = styleStore.getObject(
            "key_default_mind_style",
            ThemeSetting::class.java
        )
        // A null result means no default has been saved yet, so the apply option would have
        // nothing to apply.
        if (setting == null) {
            setDefaultStyleView?.visibility = View.GONE
            dividerView?.visibility = View.GONE
        } else {
            setDefaultStyleView?.visibility = View.VISIBLE
            dividerView?.visibility = View.VISIBLE
        }
        // The shared listener is told which row was tapped: index 0 for save-as-default, 1 for
        // apply-default.
        saveAsDefaultView?.setOnClickListener(WidgetsLayoutClickListener(this, 0))
        setDefaultStyleView?.setOnClickListener(WidgetsLayoutClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun onSaveAsDefaultClick(owner: MindStylePopup, view: View) {
            // The caller's callback runs before dismiss in both handlers.
            owner.onSaveAsDefault.invoke()
            owner.dismiss()
        }

        @JvmStatic
        fun onSetDefaultStyleClick(owner: MindStylePopup, view: View) {
            owner.onSetDefaultStyle.invoke()
            owner.dismiss()
        }
    }
}
