package app.dialog2

import android.view.View

/**
 * Click listener for the three views inside [UpgradeTipDialog]. One class
 * carries a dispatch tag (0=close, 1=upgrade, 2=don't upgrade).
 */
class DialogClickListener(
    @JvmField val owner: UpgradeTipDialog,
    @JvmField val action: Int,
) : View.OnClickListener {

    /**
     * Any tag other than 0 or 1 falls through to the don't-upgrade handler, so an unexpected tag
     * still acts as "don't upgrade".
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> owner.dismiss()
            1 -> UpgradeTipDialog.onUpgradeClick(owner, view)
            else -> UpgradeTipDialog.onUseDefaultClick(owner, view)
        }
    }
}
