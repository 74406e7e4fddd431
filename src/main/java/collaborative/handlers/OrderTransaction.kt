package collaborative.handlers

import app.data.model.IapTransaction
import app.database2.DatabaseManager.DatabaseOperation
import io.realm.Realm

/**
 * Mode 0 deletes the order; every other mode, including the 2 used by run, hands it to realm.insertOrUpdate.
 */
class OrderTransaction(private val order: IapTransaction, private val mode: Int) : Realm.Transaction, DatabaseOperation<Unit> {
    override fun execute(realm: Realm) {
        when (mode) {
            0 -> order.deleteFromRealm()
            else -> {
                realm.insertOrUpdate(order)
            }
        }
    }

    /**
     * Wraps execution in a new transaction of mode 2, so run never deletes.
     */
    override fun run(realm: Realm) {
        realm.executeTransaction(OrderTransaction(order, 2))
    }
}
