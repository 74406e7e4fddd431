package app.docmeta

import app.dispatch3.SwitchFunction
import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.docmeta.Operation
import io.reactivex.Single

/**
 * 提供对文档文件夹元数据信息的操作使用。
 */
class DocMetaOperationRunner {
    /**
     * 执行给定的操作。
     * @param operation 将要执行的操作。
     * @return 异步返回操作的执行结果。
     */
    fun execute(operation: Operation): Single<*> {
        // Returns the operation's own Single unchanged, so the result type depends on the
        // operation.
        return operation.execute()
    }

    /**
     * 异步执行操作并返回结果。
     * @param operation 将要被处理的操作。
     * @return 操作结果。
     */
    fun executeForResult(operation: Operation): Single<MetaOpResult> {
        // Each call runs the operation again; the result is then replaced through SwitchFunction
        // built from the same operation.
        return operation
                .execute()
                .map<MetaOpResult>(SwitchFunction(operation))
    }
}
