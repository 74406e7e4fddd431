/*
 * Delegates to MetaDataHelper and passes a possibly null context through.
 */
package com.evtedor.app.list.util

import android.content.Context
import com.evtedor.app.facade.docmeta.MetaDataHelper

private const val TAG = "TitlePlaceHolderUtil"

fun getTitlePlaceHolder(context: Context?): String {
    return MetaDataHelper.getTitlePlaceHolder(context)
}
