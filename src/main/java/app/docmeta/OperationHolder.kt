package app.docmeta

import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.docmeta.Operation
import io.reactivex.Single

/**
 * Exposes only revert of the wrapped operation; the result comes straight from the operation.
 */
class OperationHolder(private val operation: Operation) : MetaOpResult {
    override fun revert(): Single<Boolean> {
        return operation.revert()
    }
}
