package app.duration

import kotlin.time.ExperimentalTime

/**
 * Base of the time marks that a time source hands out.
 */
@ExperimentalTime
abstract class BaseTimeMark
