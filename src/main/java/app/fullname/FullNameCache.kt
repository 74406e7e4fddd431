/*
 * Memoizes the JVM name of each KClass in a concurrent map. Two threads that miss at once both
 * compute the same name, and the later put overwrites with an equal value.
 */
package app.fullname

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object FullNameCache {

    private val cache: MutableMap<KClass<out Any>, String> = ConcurrentHashMap()

    @JvmStatic
    fun getFullName(kClass: KClass<out Any>): String {
        var name = cache.get(kClass)
        if (name == null) {
            name = kClass.java.name!!
            cache.put(kClass, name)
        }
        return name
    }
}
