/*
 * Packs four sync steps into one Function chosen by branch. Branch 2 loads the account, and 3 (or
 * any other value) rejects anonymous users and yields true. Branch 0 collects local modifications
 * on the database thread and chains into 1, which sends them through doSyncMeta.
 */
package app.docmeta3

import app.database2.DatabaseManager
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap

internal class SyncStepFunction(private val owner: DocMetaSync, private val branch: Int) : Function<Any, Any> {

    override fun apply(p1: Any): Any {
        return when (branch) {
            0 -> {
                // The cast only checks the input type; the Boolean itself is not used.
                p1 as Boolean
                val syncMetaParam = SingleMap(DatabaseManager.queryOnDatabaseThread(ModificationCollector), SyncMetaParamMapper)
                SingleFlatMap(syncMetaParam, SyncStepFunction(owner, 1))
            }
            1 -> {
                DocMetaSync.doSyncMeta(owner, p1 as SyncMetaParam)
            }
            2 -> {
                DocMetaSync.loadAccountThenSync(owner, p1 as Boolean)
            }
            else -> {
                DocMetaSync.ensureLoggedIn(owner, p1 as AccountService.Account)
                true
            }
        }

    }
}
