/*
 * Each call of default builds a fresh empty-state Config for search: the default tips and icons,
 * plus a no-match tip paired with 1.
 */
package com.evtedor.app.list.search

import android.content.Context
import com.evtedor.app.facade.empty.Config
import com.evtedor.app.facade.empty.empty
import com.evtedor.app.list.R

class SearchEmptyConfig(val context: Context) {
    val default: () -> Config = {
        empty {
            tips {
                defaultTips(context)
                tip {
                    1 to context.getString(R.string.MubuNative_List_NoMatchResult)
                }
            }
            icons {
                defaultIcons()
            }
        }
    }
}
