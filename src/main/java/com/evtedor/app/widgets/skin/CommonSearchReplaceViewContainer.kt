/*
 * Provides a search bar with a collapsible replace row. Init inflates the layout, binds each child
 * view and wires the expand control to toggleReplaceContainer. Callers do the searching and
 * replacing through the exposed views. This class only tracks the replace row's visibility, its
 * arrow icon and a note showing the unreplaced count. Opening or closing the row through the
 * toggle notifies the optional OnShowReplaceListener.
 */
package com.evtedor.app.widgets.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtedor.app.widgets.R
import kotlin.jvm.JvmOverloads

class CommonSearchReplaceViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Optional: when it is unset, toggling still works and simply notifies nobody.
     */
    private var onShowReplaceListener: OnShowReplaceListener? = null
    /**
     * The exposed views have private setters, so callers can attach listeners and read text but
     * cannot swap in other views.
     */
    public lateinit var searchView: EditText
        private set
    public lateinit var replaceView: EditText
        private set
    public lateinit var cancelView: ImageView
        private set
    private lateinit var unReplaceCountView: TextView
    public lateinit var replaceFirstView: TextView
        private set
    public lateinit var replaceAllView: TextView
        private set
    private lateinit var openReplaceView: ImageView
    private lateinit var openReplaceLayout: LinearLayout
    private lateinit var replaceContainer: LinearLayout
    public lateinit var goNextView: ImageView
        private set
    public lateinit var goLastView: ImageView
        private set

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.widgets_common_search_replace_container, this)
        searchView = view.findViewById(R.id.widgetSearchEt)
        replaceView = view.findViewById(R.id.widgetReplaceEt)
        cancelView = view.findViewById(R.id.widgetSearchClose)
        unReplaceCountView = view.findViewById(R.id.widgetReplaceNote)
        replaceFirstView = view.findViewById(R.id.widgetSearchReplace)
        replaceAllView = view.findViewById(R.id.widgetSearchReplaceAll)
        openReplaceView = view.findViewById(R.id.widgetSearchOpenReplace)
        openReplaceLayout = view.findViewById(R.id.widgetSearchOpenReplaceLayout)
        replaceContainer = view.findViewById(R.id.widgetReplaceContainer)
        goNextView = view.findViewById(R.id.widgetSearchNext)
        goLastView = view.findViewById(R.id.widgetSearchLast)
        // The click target is openReplaceLayout, while openReplaceView only has its icon changed.
        openReplaceLayout.setOnClickListener { v -> toggleReplaceContainer(v) }
    }

    /**
     * Chooses the branch from the current visibility. Any state other than VISIBLE, INVISIBLE
     * included, counts as closed, so the call opens the row. The view argument is never read. The
     * arrow points up while the row is open and down while it is closed, and the listener gets
     * true on opening and false on closing.
     */
    fun toggleReplaceContainer(view: View) {
        if (replaceContainer.getVisibility() == View.VISIBLE) {
            replaceContainer.setVisibility(View.GONE)
            openReplaceView.setImageResource(R.drawable.widget_search_arrow_down)
            if (onShowReplaceListener != null) {
                onShowReplaceListener!!.onReplaceFocusChanged(false)
            }
        } else {
            replaceContainer.setVisibility(View.VISIBLE)
            openReplaceView.setImageResource(R.drawable.widget_search_arrow_up)
            if (onShowReplaceListener != null) {
                onShowReplaceListener!!.onReplaceFocusChanged(true)
            }
        }
    }

    /**
     * Leaves the row in the same state a closing toggle would, but does not notify
     * OnShowReplaceListener, so a listener that tracks visibility misses this close.
     */
    fun resetSearch() {
        searchView.setText("")
        replaceView.setText("")
        replaceContainer.setVisibility(View.GONE)
        openReplaceView.setImageResource(R.drawable.widget_search_arrow_down)
    }

    fun setOnShowReplaceListener(onShowReplaceListener: OnShowReplaceListener) {
        this.onShowReplaceListener = onShowReplaceListener
    }

    /**
     * A count of 0 or below hides the note. A count of 3 shows the formatted string with 3 filled
     * in, and the note stays visible until a later call passes 0 or less.
     */
    fun setUnReplaceCount(count: Int) {
        if (count > 0) {
            unReplaceCountView.setText(
                context.getString(
                    R.string.editor_search_replace_unreplace_count,
                    count
                )
            )
            unReplaceCountView.setVisibility(View.VISIBLE)
        } else {
            unReplaceCountView.setVisibility(View.GONE)
        }
    }

    /**
     * Only toggleReplaceContainer calls it, with true after the replace row opens and false after
     * it closes.
     */
    interface OnShowReplaceListener {
        fun onReplaceFocusChanged(show: Boolean)
    }
}
