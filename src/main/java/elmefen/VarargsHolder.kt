/*
 * Keeps the constructor arguments in a private array, in call order.
 */
package elmefen

class VarargsHolder(vararg values: Any) {
    private val values = values
}
