/*
 * Holds a single metaType string; as a plain class, equality is by identity.
 */
package com.evtedor.app.contract.docmeta.param

class FilterInfo(
        val metaType: String
)
