package com.evtedor.app.list.more

/**
 * The import item "Markdown": opens the system file picker; the picked file comes back to the activity.
 */
internal class QuaternaryMenuAction(private val menu: MoreMenu) : () -> Unit {

    /**
     * Does nothing when the listener is absent or not an ImportFileMenuCallback.
     */
    override fun invoke() {
        (menu.moreListener as? ImportFileMenuCallback)?.pickImportFile()
    }
}
