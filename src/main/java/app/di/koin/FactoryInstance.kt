/*
 * Supplies a new instance on every resolution by passing getOrCreate straight to create, with no
 * caching.
 */
package app.di.koin

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

internal class FactoryInstance<T>(
    koin: Koin,
    beanDefinition: BeanDefinition<T>
) : InstanceFactory<T>(koin, beanDefinition) {

    override fun getOrCreate(context: ResolutionContext): T {
        return create(context)
    }

}
