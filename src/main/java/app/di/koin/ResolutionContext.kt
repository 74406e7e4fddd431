/*
 * Carries the scope and the parameters for one resolution. The parameters come from the factory
 * when one is given, and otherwise from an empty VarargsHolder.
 */
package app.di.koin

import elmefen.VarargsHolder
import org.koin.core.Koin
import org.koin.core.scope.Scope

class ResolutionContext(
    koin: Koin,
    val scope: Scope,
    private val parametersFactory: (() -> VarargsHolder)?
) {

    val parameters: VarargsHolder = parametersFactory?.invoke() ?: VarargsHolder()

}
