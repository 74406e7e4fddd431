/*
 * Backs the platform random API with the calling thread's ThreadLocalRandom, fetched fresh on
 * every call rather than stored.
 */
package app.random

import random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override val impl: Random
      get() {
        return ThreadLocalRandom.current()
      }

    /**
     * Under the JDK contract, from is inclusive and until is exclusive, and from >= until throws
     * IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int {
      return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextDouble(until: Double): Double {
      return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextLong(until: Long): Long {
      return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
      return ThreadLocalRandom.current().nextLong(from, until)
    }
}
