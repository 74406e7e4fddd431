package math

/**
 * Float helpers for animation frames.
 */
object FloatMath {

    /**
     * Moves from [from] by [fraction] of the distance between [start] and [end]; with from equal to
     * start this is the linear blend start + fraction * (end - start).
     */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, from: Float): Float {
        // Only the gap end - start is scaled and added to from; e.g. from 2, start 0, end 10,
        // fraction 0.5 gives 7.
        return from + fraction * (end - start)
    }
}
