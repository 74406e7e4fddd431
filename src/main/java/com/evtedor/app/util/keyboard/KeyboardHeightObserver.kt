/*
 * Callback for a settled keyboard height and the screen orientation.
 */
package com.evtedor.app.util.keyboard

interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(khp: KeyboardHeightProvider, keyboardHeight: Int, orientation: Int)
}
