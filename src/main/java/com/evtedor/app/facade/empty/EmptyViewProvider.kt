/*
 * Builds an empty view on demand: each call to builder sets default texts from context, then
 * default icons.
 */
package com.evtedor.app.facade.empty

import android.content.Context

class EmptyViewProvider(val context: Context) {
    val builder = {
        buildEmptyView {
            runCallback { setupDefaultTexts(context) }
            runAction { addDefaultIcons() }
        }
    }
}
