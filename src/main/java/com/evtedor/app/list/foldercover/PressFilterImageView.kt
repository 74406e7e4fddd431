/*
 * An image view that tints itself with a press color while it is pressed, and drops the tint once
 * the press ends.
 */
package com.evtedor.app.list.foldercover

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.evtedor.app.list.R

class PressFilterImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed) {
            setColorFilter(resources.getColor(R.color.list_cover_press_color))
        } else {
            // clearColorFilter removes any color filter on the view, including one set elsewhere,
            // not only the press tint.
            clearColorFilter()
        }

    }
}
