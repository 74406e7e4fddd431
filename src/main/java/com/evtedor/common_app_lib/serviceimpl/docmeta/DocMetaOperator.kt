/*
 * Runs an Operation's Single unchanged, or maps its success into an OpNormalResult so the caller
 * can later revert that same operation.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta

import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.docmeta.Operation
import io.reactivex.Single

class DocMetaOperator {

    fun execute(operation: Operation): Single<*> {
        return operation.execute()
    }

    fun executeWithRevert(operation: Operation): Single<MetaOpResult> {
        return operation.execute()
            .map { OpNormalResult(operation) }
    }
}
