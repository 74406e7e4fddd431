/*
 * One answer option with its tag, display name and selection.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
class UserTagVal{
    var tag: String=""
    var tagName=""
    var selected=false
}
