/*
 * Reports a pan event through the host's event reporter each time the panel's list stops scrolling
 * and goes idle. The event is labelled as the at panel or the hashtag panel from the host's
 * current status.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import java.util.HashMap

class AtPanelScrollListener internal constructor(private val host: AtPanelView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Log.i(AtPanelView.LOG_TAG, "onScrollStateChanged $newState")
        //手动pan的时候
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val call = HashMap<String, Any>()
            call["mode"] = if (host.webHost.editorViewModel.isMindMapMode())
                "MINDMAP"
            else
                "OUTLINE"
            host.eventReporter?.reportEditorOpt(
                    "",
                    "pan",
                    if (ToolbarViewModel.AtPanelStatus.AT == host.status)
                        "ol_m_at_panel"
                    else
                        "ol_m_hashtag_panel",
                    "")
        }
    }
}
