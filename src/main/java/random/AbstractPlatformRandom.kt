package random

import kotlin.random.Random

/**
 * A Kotlin Random that draws its values from a java.util.Random given by the subclass.
 */
abstract class AbstractPlatformRandom : Random() {
    /**
     * Every value drawn comes from this generator; e.g. nextBits(8) keeps the top 8 bits of
     * impl.nextInt().
     */
    abstract val impl: java.util.Random

    /**
     * The upper bitCount bits of the next int; 0 when bitCount is 0.
     */
    override fun nextBits(bitCount: Int): Int =
        (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
