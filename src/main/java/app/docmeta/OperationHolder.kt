package app.docmeta

import app.operation.OperationSource
import com.evtedor.app.contract.docmeta.Operation
import io.reactivex.Single

/**
 * Exposes only canExecute of the wrapped operation; the result comes straight from the operation.
 */
class OperationHolder(private val operation: Operation) : OperationSource {
    override fun canExecute(): Single<Boolean> {
        return operation.canExecute()
    }
}
