package app.locator

import app.callback.OnShowTipCallback
import app.koin.KoinContextHolder
import app.resolve.ResolveParams

object ServiceLocator {

    @JvmStatic
    @JvmOverloads
    fun <T> get(clazz: Class<T>): T {
        // Always passes null params and callback; the result is cast unchecked to T.
        return resolve(clazz, null, null, 6) as T
    }

    @JvmStatic
    fun resolve(
        clazz: Class<*>,
        arg: ResolveParams?,
        callback: OnShowTipCallback?,
        i: Int
    ): Any? {
        val kClass = clazz.kotlin
        val holder = KoinContextHolder
        // A second lookup runs when the first returns null; if it is null too, null is returned.
        val instance = holder.getContext().get(kClass, null, null)
        return instance ?: holder.getContext().get(kClass, null, null)
    }
}
