package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Process-wide holder of the Koin instance: start() is called once with the application returned
 * by startKoin, and getContext() serves every ServiceLocator lookup afterwards.
 */
object KoinContextHolder {

  private val holder: KoinHolder = KoinHolderImpl()

  /**
   * start() must run first, since lookups read the instance it stored.
   */
  @JvmStatic
  fun getContext(): Koin = holder.get()

  @JvmStatic
  fun start(koinApplication: KoinApplication) {
    holder.start(koinApplication)
  }
}
