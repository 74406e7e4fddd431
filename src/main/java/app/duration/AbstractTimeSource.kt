/*
 * Abstract time source taking a DurationUnit, with a private ElapsedMark subclass of BaseTimeMark
 * built from a mark, a source and a bias.
 */
package app.duration

import kotlin.SinceKotlin
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

@SinceKotlin("1.3")
@ExperimentalTime
abstract class AbstractTimeSource(
    unit: DurationUnit
) {
    private class ElapsedMark(
        mark: Long,
        timeSource: AbstractTimeSource,
        bias: Duration
    ) : BaseTimeMark() {
    }

}
