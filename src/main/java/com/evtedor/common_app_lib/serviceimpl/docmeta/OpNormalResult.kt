/*
 * Wraps an Operation as a MetaOpResult whose revert delegates to the operation itself.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta

import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.docmeta.Operation
import io.reactivex.Single

class OpNormalResult(private val op: Operation) : MetaOpResult {
    override fun revert(): Single<Boolean> {
        return op.revert()
    }
}
