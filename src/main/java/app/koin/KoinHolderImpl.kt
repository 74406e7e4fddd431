/*
 * Holds one Koin instance. start stores the Koin of the given KoinApplication once, under a lock,
 * and throws KoinAppAlreadyStartedException on a second call. get returns the instance, or throws
 * IllegalStateException before start.
 */
package app.koin

import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.Koin
import org.koin.core.KoinApplication

class KoinHolderImpl : KoinHolder  {
  private var koinApplication: Koin? = null

  override fun get(): Koin {
    return koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
  }

  override fun start(koinApplication: KoinApplication) {
    synchronized(this@KoinHolderImpl) {
      if (this@KoinHolderImpl.koinApplication != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
      this@KoinHolderImpl.koinApplication = koinApplication.koin
    }
  }
}
