/*
 * JSBody subclass holding a single document id, which toString prints in quotes.
 */
package com.evtedor.app.list.beans

import androidx.annotation.Keep

import com.evtedor.app.contract.rnbridge.JSBody

@Keep
class CreateDocResponse constructor(val docId: String) : JSBody() {
    override fun toString(): String {
        return "CreateDocResponse(docId='$docId')"
    }
}
