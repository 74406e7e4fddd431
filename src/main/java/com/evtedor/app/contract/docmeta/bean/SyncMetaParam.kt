/*
 * Pairs a master version number with a list of modification entries.
 */
package com.evtedor.app.contract.docmeta.bean

import androidx.annotation.Keep

@Keep
class SyncMetaParam(val masterVersion: Long, val modification: List<ModificationEntity>)
