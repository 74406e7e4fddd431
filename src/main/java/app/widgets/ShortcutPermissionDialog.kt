/*
 * A bottom-anchored dialog asks the user to grant the shortcut permission. Its width is fixed at
 * construction from the screen size. The close button dismisses the dialog, and the open button
 * goes to the app's settings page and then dismisses. Both buttons go through
 * DialogButtonClickListener, with type 0 for close and 1 for open.
 */
package app.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.SystemSettingUtils
import com.evtedor.app.widgets.R

class ShortcutPermissionDialog(private val mContext: Activity) :
    Dialog(mContext, R.style.WidgetsDialogStyle) {

    init {
        setContentView(R.layout.dialog_shortcut_permission)
        // layoutParams is null when the dialog has no window, and the safe calls below then skip
        // the sizing.
        val layoutParams: WindowManager.LayoutParams? = window?.attributes

        val dm = DisplayMetrics()
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)

        // At 90 or 270 degrees of rotation heightPixels is used instead. For example, metrics of
        // 2340 wide by 1080 high give a base width of 1080.
        val screenWidth = when (windowManager.defaultDisplay.orientation) {
            Surface.ROTATION_90, Surface.ROTATION_270 -> dm.heightPixels
            else -> dm.widthPixels
        }
        // Tablets get 60% of that width, so 1600px becomes 960px. Phones get the full width.
        layoutParams?.width = if (DeviceUtils.isTablet(mContext)) {
            (screenWidth * 0.6).toInt()
        } else {
            screenWidth
        }
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
        //设置点击外围可取消
        setCanceledOnTouchOutside(true)

        val btnClose = findViewById<ImageView>(R.id.closeBt)
        val btnOpen = findViewById<Button>(R.id.openPermission)

        btnClose.setOnClickListener(DialogButtonClickListener(this, 0))

        btnOpen.setOnClickListener(DialogButtonClickListener(this, 1))
    }

    fun onOpenPermissionClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        // The dialog is dismissed after launching the app's settings page, where the shortcut
        // permission is granted, so returning from it shows no dialog.
        SystemSettingUtils.toApplicationInfo(mContext)
        dismiss()
    }
}
