/*
 * Turns a key-down event into a ShortcutCommand by building a bit code: Ctrl, Alt and Shift add 1,
 * 2 and 4, and each recognised key adds its own power of two. The sum is looked up in
 * ShortcutCodes.getCodeMap(), and a command that is found is logged and returned.
 */
package com.evtedor.app.util.shortcut

import android.util.Log
import android.view.KeyEvent

/**
 * 解析按键命令
 */
class KeyCommandParser {

    fun parse(keyCode: Int, event: KeyEvent): ShortcutCommand? {
        // Only key-down events are parsed; any other action yields null.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return null
        }
        var code = 0
        if (event.isAltPressed) {
            code += 2
        }
        if (event.isShiftPressed) {
            code += 4
        }
        if (event.isCtrlPressed) {
            code += 1
        }
        // keyCode holds one value, so at most one key bit is added, e.g. Ctrl + Shift + Enter
        // gives 1 + 4 + 8 = 13. A key not listed adds nothing and leaves only the modifier bits,
        // so Ctrl + Z gives 1.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            code += 8
        }
        if (keyCode == KeyEvent.KEYCODE_Y) {
            code += 32
        }
        if (keyCode == KeyEvent.KEYCODE_F) {
            code += 64
        }
        if (keyCode == KeyEvent.KEYCODE_M) {
            code += 0x2000
        }
        if (keyCode == KeyEvent.KEYCODE_NUMPAD_DOT) {
            code += 128
        }
        if (keyCode == KeyEvent.KEYCODE_D) {
            code += 256
        }
        if (keyCode == KeyEvent.KEYCODE_R) {
            code += 512
        }
        if (keyCode == KeyEvent.KEYCODE_G) {
            code += 1024
        }
        if (keyCode == KeyEvent.KEYCODE_B) {
            code += 2048
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            code += 16
        }
        if (keyCode == KeyEvent.KEYCODE_P) {
            code += 0x1000
        }
        if (keyCode == KeyEvent.KEYCODE_1) {
            code += 0x4000
        }
        if (keyCode == KeyEvent.KEYCODE_2) {
            code += 0x8000
        }
        if (keyCode == KeyEvent.KEYCODE_3) {
            code += 0x10000
        }
        if (keyCode == KeyEvent.KEYCODE_4) {
            code += 0x20000
        }
        if (keyCode == KeyEvent.KEYCODE_N) {
            code += 0x40000
        }
        if (keyCode == KeyEvent.KEYCODE_SLASH) {
            code += 0x80000
        }
        if (keyCode == KeyEvent.KEYCODE_BACKSLASH) {
            code += 0x100000
        }
        if (keyCode == KeyEvent.KEYCODE_X) {
            code += 0x200000
        }

        // A code with no map entry yields null, and nothing is logged.
        val command = ShortcutCodes.getCodeMap()[code]
        command?.let { shortcutCommand ->
            Log.i(TAG, "${shortcutCommand.title} ${shortcutCommand.action} pressed")
        }
        return command
    }
}

private const val TAG = "KeyCommandParser"
