package app.newdoc

import functional.Function2

/**
 * Maps any emitted value to true, so a successful create is reported as a Boolean.
 */
object TrueMapper : Function2 {
    override fun apply(value: Any): Any {
        return true
    }
}
