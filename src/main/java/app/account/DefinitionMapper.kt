/*
 * Chooses one step of the definition check by kind. Kind 0 pushes change events for a list, and
 * kind 1 starts a cache-clear query mapped to a Boolean. Any other kind records the old-definition
 * flag.
 */
package app.account

import app.database2.DatabaseManager
import functional.Function2

class DefinitionMapper(val owner: DocDefinitionServiceImpl, val kind: Int) : Function2<Any, Any?> {
    override fun apply(item: Any): Any? = when (kind) {
        0 -> DocDefinitionServiceImpl.pushChangeEvents(owner, item as List<*>)
        1 -> DatabaseManager.queryOnDatabaseThread(ClearCacheTransaction).map(BooleanResultMapper)
        else -> DocDefinitionServiceImpl.recordOldDefinitionDebt(owner, item as DatabaseManager.DatabaseResult<*>)
    }
}
