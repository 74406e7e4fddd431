/*
 * A realm transaction that passes the user class, then the user, to the stored realm rather than
 * the one given to execute. Both kinds run the same two calls.
 */
package app.account

import app.data.model.User
import io.realm.Realm

class UserRealmWriter(val realm: Realm, val user: User, val kind: Int) : Realm.Transaction {
    override fun execute(t: Realm) {
        when (kind) {
            0 -> {
                realm.m0(User::class.java)
                realm.A0(user)
            }
            else -> {
                realm.m0(User::class.java)
                realm.A0(user)
            }
        }
    }
}
