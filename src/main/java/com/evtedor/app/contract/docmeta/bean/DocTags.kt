/*
 * Wraps an integer array of tags in one immutable object.
 */
package com.evtedor.app.contract.docmeta.bean

import androidx.annotation.Keep

@Keep
class DocTags(val tags: IntArray)
