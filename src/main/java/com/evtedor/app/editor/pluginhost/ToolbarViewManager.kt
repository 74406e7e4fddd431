/*
 * Adds and removes the editor's font bar fragment through one FragmentManager and forwards
 * image-insert toggling to ImageInsertManager. The font bar sits in editor_font_bar_container and
 * is tagged with FontbarFragment's class name, which lets showFontbar find an existing copy.
 */
package com.evtedor.app.editor.pluginhost

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.fontbar.FontbarFragment
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertManager

class ToolbarViewManager(
    private val fragmentManager: FragmentManager,
    activity: FragmentActivity
) {

    private val imageInsertHelper = ImageInsertManager(activity)

    /**
     * Removes whatever fragment sits in the font bar container and returns it. When the container
     * is empty it commits nothing and returns null.
     */
    fun removeFontbar():Fragment? {
        val fragment = fragmentManager.findFragmentById(R.id.editor_font_bar_container)
        fragment?.let {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commit()
        }
        return fragment
    }

    /**
     * Returns an already tagged font bar unchanged. component and width reach only a newly created
     * fragment, as its arguments.
     */
    fun showFontbar(component: String, width: Int): Fragment? {
        var fragment =
            fragmentManager.findFragmentByTag(FontbarFragment::class.java.getName())
        if (fragment == null) {
            Log.d("ToolbarViewManager", "showFontbar")
            val data = Bundle()
            data.putString("component", component)
            data.putInt("itemWidth", width)
            fragment = FontbarFragment()
            fragment.setArguments(data)
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.editor_popup_in,
                R.anim.editor_popup_out,
                R.anim.editor_popup_in,
                R.anim.editor_popup_out
            )
            // replace clears any other fragment in the container. The tag set here is what the
            // lookup above finds next time.
            fragmentTransaction.replace(
                R.id.editor_font_bar_container,
                fragment,
                FontbarFragment::class.java.getName()
            )
            fragmentTransaction.commit()
        }
        return fragment
    }

    /**
     * Always returns null after passing the flag to openImagePicker.
     */
    fun setImageInsertEnabled(enable: Boolean): Fragment? {
        imageInsertHelper.openImagePicker(enable)
        return null
    }
}
