/*
 * Collects empty-view icons and texts into two maps keyed by state code. addIcon and addText run
 * their lambda once and store the resulting pair, and a later pair for the same code replaces the
 * earlier one. The defaults cover icon codes 0 and 1 and text codes 0 to 5 and 7, and only code 1
 * uses a string resource.
 */
package com.evtedor.app.facade.empty

import android.content.Context
import com.evtedor.app.facade.R

class EmptyViewBuilder {
    // Both maps are keyed by the empty-view state code
    private val textMap = mutableMapOf<Int, CharSequence>()
    private val iconMap = mutableMapOf<Int, Int>()

    fun addDefaultIcons() {
        addIcon { 0 to R.drawable.facade_progressbar }
        addIcon { 1 to R.drawable.facade_ic_placeholder_nodocuments }
    }

    fun setupDefaultTexts(context: Context) {
        addText { 2 to "" }
        addText { 0 to "" }
        addText { 1 to context.getString(R.string.MubuNative_Facade_NoDoc) }
        addText { 3 to "" }
        addText { 4 to "" }
        addText { 5 to "" }
        addText { 7 to "" }
    }

    /**
     * Hands out the backing map itself, so edits made through it change this builder.
     */
    val icons: MutableMap<Int, Int>
        get() = iconMap

    val texts: MutableMap<Int, CharSequence>
        get() = textMap

    fun addIcon(build: () -> Pair<Int, Int>) {
        with(build()) { iconMap[first] = second }
    }

    fun runAction(build: () -> Unit) {
        build()
    }

    fun addText(build: () -> Pair<Int, CharSequence>) {
        with(build()) { textMap[first] = second }
    }

    fun runCallback(build: () -> Unit) {
        build()
    }
}
