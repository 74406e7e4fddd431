/*
 * Looks up objects from the Koin context held by KoinContextHolder. It converts a Java Class to a
 * KClass and forwards any qualifier and parameters.
 */
package app.locator

import app.koin.KoinContextHolder
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object ServiceLocator {

    @JvmStatic
    @JvmOverloads
    fun <T> get(clazz: Class<T>): T {
        // Always passes no qualifier and no parameters; the result is cast unchecked to T.
        return resolve(clazz) as T
    }

    @JvmStatic
    @JvmOverloads
    fun resolve(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null
    ): Any? {
        // The cast to KClass<Any> is unchecked and lets the Koin get call accept any class.
        val kClass = clazz.kotlin as KClass<Any>
        val holder = KoinContextHolder
        val instance = holder.getContext().get<Any>(kClass, qualifier, parameters)
        // A null first result triggers one more identical lookup, whose result is returned as is,
        // null included.
        return instance ?: holder.getContext().get<Any>(kClass, qualifier, parameters)
    }
}
