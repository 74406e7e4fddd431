/*
 * Realm.Transaction whose mode chooses the action on the ObjectRef's element. Mode 0 treats it as
 * RealmResults and calls b(), and any other mode passes it to realm.D0 as a MutableCollection.
 * CollaborativeSaveTransaction uses mode 1.
 */
package collaborative.handlers

import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

internal class RealmTransactionTask(private val target: Ref.ObjectRef<*>, private val mode: Int) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        // The element's type must match the mode; otherwise the cast throws inside execute.
        when (mode) {
            0 -> {
                (target.element as RealmResults<*>).b()
            }
            else -> {
                realm.D0(target.element as MutableCollection<*>)
            }
        }
    }
}
