package app.dispatch

import io.realm.Realm
import io.realm.RealmModel

/**
 * Small Realm look-ups shared by the database operations.
 */
object RealmHelper {

    /** First object of [clazz] whose [fieldName] equals [value], or null. */
    @JvmStatic
    fun <E : RealmModel> findFirst(realm: Realm, clazz: Class<E>, fieldName: String, value: String): E? {
        // The result is a managed object. Use it only on the realm's thread while the realm is
        // open.
        return realm.where(clazz).equalTo(fieldName, value).findFirst()
    }
}
