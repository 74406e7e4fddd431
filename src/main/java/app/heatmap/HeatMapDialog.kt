package app.heatmap

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * The heat-map dialog's window: no title, transparent, filling the screen, so the fragment's
 * layout draws its own cards and backdrop.
 */
class HeatMapDialog(context: Context) : Dialog(context) {

    init {
        // Window features must be requested before content is set, hence in init and not in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent background drops the default dialog frame. MATCH_PARENT lets the layout
        // fill the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
