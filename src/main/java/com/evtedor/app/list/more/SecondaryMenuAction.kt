package com.evtedor.app.list.more

/**
 * The import item "Freemind": opens the system file picker; the picked file comes back to the activity.
 */
internal class SecondaryMenuAction(private val menu: MoreMenu) : () -> Unit {

    /**
     * Does nothing when the listener is absent or not an ImportFileMenuCallback.
     */
    override fun invoke() {
        (menu.moreListener as? ImportFileMenuCallback)?.pickImportFile()
    }
}
