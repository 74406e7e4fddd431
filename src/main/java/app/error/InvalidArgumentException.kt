/*
 * Declares an exception type that carries only a message and extends Throwable directly.
 */
package app.error

class InvalidArgumentException(message: String) : Throwable(message)
