/*
 * Shows and removes the font size and style popup fragment in the editor's font style container,
 * using the fragment manager passed to the constructor. The fragment's class name serves as its
 * tag, so showing checks for an existing instance before adding one, and hiding finds it by that
 * tag. hideAllFragment instead removes whatever fragment occupies the container. Every transaction
 * commits while allowing state loss, so it is queued even after the host has saved its state.
 */
package com.evtedor.app.editor.plugin.toolbar.fontbar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.fontbar.fontstyle.FontSizeStyleFragment
import com.evtedor.app.util.Log

private const val TAG = "FontbarViewManager"

class FontbarViewManager(private val fragmentManager: FragmentManager) {

    fun showFontSizeStyle(offsetX: Int, component: String): Fragment? {
        // An instance already present under the tag is returned as is, so repeated calls neither
        // stack popups nor replay the entry animation.
        var fontSizeStyleFragment = fragmentManager.findFragmentByTag(FontSizeStyleFragment::class.java.name)
        if (fontSizeStyleFragment == null) {
            fontSizeStyleFragment = FontSizeStyleFragment.newInstance(offsetX, component)
            Log.d(TAG, "showFontSizeStyle")
            // The enter and pop-enter animations share one resource, as do exit and pop-exit. The
            // commit is asynchronous, so the new fragment returned below may not be attached yet.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.editor_popup_in,
                    R.anim.editor_popup_out,
                    R.anim.editor_popup_in,
                    R.anim.editor_popup_out
                )
                .replace(
                    R.id.editor_font_style_container,
                    fontSizeStyleFragment,
                    FontSizeStyleFragment::class.java.name
                )
                .commitAllowingStateLoss()
        }
        return fontSizeStyleFragment

    }

    fun hideFontSizeStyle(): Fragment? {
        Log.d(TAG, "hideFontSizeStyle")
        val fontSizeStyleFragment =
            fragmentManager.findFragmentByTag(FontSizeStyleFragment::class.java.name)
        // Returns null and commits nothing when no fragment carries the tag.
        if (fontSizeStyleFragment != null) {
            fragmentManager.beginTransaction().remove(fontSizeStyleFragment)
                .commitAllowingStateLoss()
        }
        return fontSizeStyleFragment
    }

    /**
     * Matches by container id rather than tag, so any fragment in the font style container is
     * removed, whatever its class.
     */
    fun hideAllFragment(): Fragment? {
        Log.d(TAG, "hideAllFragment")
        val fragmentById =
            fragmentManager.findFragmentById(R.id.editor_font_style_container)
        if (fragmentById != null) {
            fragmentManager.beginTransaction().remove(fragmentById).commitAllowingStateLoss()
        }
        return fragmentById
    }
}
