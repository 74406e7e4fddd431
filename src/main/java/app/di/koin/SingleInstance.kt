/*
 * Keeps one instance per definition: the first getOrCreate builds it and stores it, and every
 * later call returns the stored value.
 */
package app.di.koin

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

internal class SingleInstance<T>(
    koin: Koin,
    beanDefinition: BeanDefinition<T>
) : InstanceFactory<T>(koin, beanDefinition) {

    private var value: T? = null

    override fun getOrCreate(context: ResolutionContext): T {
        if (this.value == null) {
            this.value = create(context)
        }
        return checkNotNull(value) { "Single instance created couldn't return value" }
    }

    /**
     * Rechecks value under the object's lock, so threads that both pass the unlocked null check
     * still build only once; a direct call to create also gets the cached value.
     */
    override fun create(context: ResolutionContext): T {
        return synchronized(this) {
            value ?: super.create(context).also { value = it }
        }
    }
}
