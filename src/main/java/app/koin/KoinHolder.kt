package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Holds the started Koin instance that the service locator reads.
 */
interface KoinHolder {

  /**
   * Returns the Koin instance stored by start.
   */
  fun get(): Koin

  fun start(koinApplication: KoinApplication)
}
